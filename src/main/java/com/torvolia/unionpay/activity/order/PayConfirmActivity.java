/*
 * Payment confirmation screen for an order passed in the Intent. Its calls run in a fixed order
 * through the presenter. On create it asks for merchant info. The merchant reply stores merId and
 * asks for the bound bank card list, which fills the adapter. Tapping a card marks it selected and
 * asks for the current period's orders. That reply hands the passed order, the fetched order, the
 * card and merId to OrderHelper.cutOrder.
 */
package com.torvolia.unionpay.activity.order;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.adapter.PayCardListAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.BankCard;
import com.torvolia.unionpay.coremodel.Injection;
import com.torvolia.unionpay.coremodel.contract.PayContract;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.torvolia.unionpay.coremodel.presenter.PayPresenter;
import com.torvolia.unionpay.coremodel.util.OrderHelper;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 订单支付确认：选择支付卡，核对当期订单后去支付
 */
public class PayConfirmActivity extends BaseActivity implements PayContract.View {
    private PayContract.Presenter mPresenter;
    private PayCardListAdapter mAdapter;
    private OrderDetail mOrderDetail;
    private BankCard mCard;
    private String merId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_confirm);
        // Requires the OrderDetail extra; every later request reads its customer code.
        mOrderDetail = (OrderDetail) getIntent().getSerializableExtra("OrderDetail");
        ((TextView) findViewById(R.id.tv_amount)).setText("￥" + mOrderDetail.getOrdAmtSum());
        RecyclerView recyclerView = findViewById(R.id.rv_card);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PayCardListAdapter(R.layout.item_pay_card, this);
        recyclerView.setAdapter(mAdapter);
        // 选中一张卡后核对当期订单
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Exactly one card is marked selected, compared by reference, and the adapter redraws
            // them all.
            mCard = mAdapter.getData().get(position);
            for (BankCard card : mAdapter.getData()) {
                card.setSelect(card == mCard);
            }
            mAdapter.notifyDataSetChanged();
            // Each tap sends a new period query, and the reply uses whichever card is in mCard at
            // that moment.
            mPresenter.queryOrdersByPeriod(new RequestParams("custCode", mOrderDetail.getCustCode()), HttpContants.GET_ORDERS_BY_PRIOD_URL);
        });
        // Built after the listener is set; the listener only runs on a tap, after cards have
        // arrived through this presenter.
        mPresenter = new PayPresenter(this, Injection.provideTasksRepository(this), this, null, null);
        mPresenter.queryMerchantInf(new RequestParams("custCode", mOrderDetail.getCustCode()), HttpContants.GET_MERCHANT);
    }

    @Override
    public void setPresenter(PayContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void showMissingTask(String msg, int id) {
        ToastUtil.TextToast(this, msg);
    }

    @Override
    public void showQueryMerchantRes(String jsonData) {
        try {
            // On a parse error merId keeps its previous value, which is null the first time, and
            // the card list is still requested.
            merId = new JSONObject(jsonData).optString("merId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Cards are requested only after merchant info returns, so merId is set before any card
        // can be tapped.
        mPresenter.queryBankCardList(new RequestParams("custCode", mOrderDetail.getCustCode()), HttpContants.SERCH_BIND_HISTORY_BANKCARD);
    }

    @Override
    public void showIdentityAuthRes(String jsonData) {
    }

    @Override
    public void showOrdersByPeriodRes(OrderDetail orderDetail) {
        // mCard is the card tapped last; mOrderDetail's customer code is passed separately.
        OrderHelper.cutOrder(this, mOrderDetail, orderDetail, mCard, merId, mOrderDetail.getCustCode());
    }

    @Override
    public void showImperfectCustomerRes(String jsonData) {
    }

    @Override
    public void showBankCardListRes(List<BankCard> bankcardList) {
        // Replaces the whole list; each card's own flag decides its shown selection.
        mAdapter.setNewData(bankcardList);
    }

    @Override
    public void showYYTData(String jsonData) {
    }
}
