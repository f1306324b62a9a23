/*
 * Fills BaseActivity's three hooks with empty bodies, so it sets no content view and loads no
 * data.
 */
package com.torvolia.unionpay.activity.order;

import android.os.Bundle;

import com.torvolia.unionpay.coremodel.base.BaseActivity;

public class MyOrderDetailActivity extends BaseActivity {

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }
}
