/*
 * A screen whose header back button closes it. initVariables keeps a self reference and reads the
 * customer code from AppManager. initViews inflates act_lfq and binds the views, and loadData does
 * nothing.
 */
package com.torvolia.unionpay.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolia.unionpay.coremodel.base.BaseActivity;
import com.torvolia.unionpay.manager.AppManager;
import com.cloud.shop.R;

public class LFQPayActivity extends BaseActivity {
    private static String TAG = "LFQPayActivity";
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_right)
    TextView tvRight;
    private LFQPayActivity self;

    private String custCode;

    @Override
    protected void initVariables() {
        self = this;
        custCode = AppManager.getCgtCustInfo().getCustCode();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_lfq);
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.header_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                onBackPressed();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // finish is called after the default back handling, so the activity is closed in either
        // case.
        super.onBackPressed();
        finish();
    }

}
