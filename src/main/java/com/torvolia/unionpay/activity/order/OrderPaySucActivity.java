/*
 * Shows the paid amount after a successful payment and sends the user to the main screen from its
 * single button. The amount comes from the starting intent. There is no data loading, and the back
 * header is hidden.
 */
package com.torvolia.unionpay.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.coremodel.base.BaseActivity;
import com.cloud.shop.R;

public class OrderPaySucActivity extends BaseActivity {
    private static String TAG = OrderPaySucActivity.class.getSimpleName();
    private OrderPaySucActivity self;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.header_left)
    LinearLayout header_left;
    @Bind(R.id.commit_tv)
    TextView mCommitTv;
    @Bind(R.id.money_tv)
    TextView mMoneyTv;

    @Override
    protected void initVariables() {
        self = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_order_pay_suc);
        //注入
        ButterKnife.bind(this);
        tv_title.setText( getResources().getString(R.string.order_pay) );
        header_left.setVisibility(View.GONE);
        // Reads the double extra "ordQtySum", which defaults to 0 when absent, and prints it with
        // two decimals, e.g. 12.5 shows "¥12.50".
        double amount = getIntent().getDoubleExtra("ordQtySum",0);
        mMoneyTv.setText(String.format("¥%.2f",amount));
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_tv:
                // The button only opens the main activity; this screen does not finish itself
                // here.
                IntentUtils.gotoMainActivity(self);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
