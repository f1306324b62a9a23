/*
 * Opens a screen whose whole content is a BIH5Fragment created with the "type_member_sales"
 * argument, which initView places into the container view. onCreate sets the layout and binds
 * views, then runs initView and the empty initData, in that order.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.fragments.BIH5Fragment;
import com.cloud.shop.R;

public class VipMemberMapActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VipMemberMapActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_member_map);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        replaceFragment(BIH5Fragment.newInstance("type_member_sales"), R.id.container);
    }

    private void initData() {

    }
}
