/*
 * Payment contract in which one presenter type serves three views. The main view takes merchant,
 * identity, order-period, bank-card and YYT results. The other two views declare the same methods,
 * taking auth-code and payment-success replies as raw strings and exposing initReceiver.
 */
package com.torvolia.unionpay.coremodel.contract;

import com.torvolia.unionpay.bean.BankCard;
import com.torvolia.unionpay.coremodel.BasePresenter;
import com.torvolia.unionpay.coremodel.BaseView;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.loopj.android.http.RequestParams;

import java.util.List;

public interface PayContract {
    interface Presenter extends BasePresenter {
        void queryMerchantInf(RequestParams params, String total);

        /**
         * No method in View takes auth-code results; showAuthCodeRes is declared only on
         * PayOrderView and PayConfimView.
         */
        void loadingAuthCode(RequestParams params, String total);

        void loadingPayOrder(RequestParams params, String total);

        void udentityAuthInf(RequestParams params, String total);

        void queryOrdersByPeriod(RequestParams params, String total);

        void queryBankCardList(RequestParams params, String total);

        void loadyyTpayData(RequestParams params, String total);
    }

    interface View extends BaseView<Presenter> {
        void setLoadingIndicator(boolean active);

        void showMissingTask(String msg, int id);

        void showQueryMerchantRes(String jsonData);

        void showIdentityAuthRes(String jsonData);

        /**
         * The only result in View that arrives as a parsed entity; the others are raw JSON strings
         * or a BankCard list.
         */
        void showOrdersByPeriodRes(OrderDetail orderDetail);

        void showImperfectCustomerRes(String jsonData);

        void showBankCardListRes(List<BankCard> bankcardList);

        void showYYTData(String jsonData);
    }
    interface PayOrderView extends BaseView<Presenter> {
        void setLoadingIndicator(boolean active);

        void showMissingTask(String msg, int id);

        void showAuthCodeRes(String jsonDate);

        void showPaySuccess(String jsonDate);

        /**
         * Declared on the view, so registering the receiver is the view's job.
         */
        void initReceiver();

    }
    /**
     * Declares exactly the same methods as PayOrderView, but as a separate type.
     */
    interface PayConfimView extends BaseView<Presenter> {
        void setLoadingIndicator(boolean active);

        void showMissingTask(String msg, int id);

        void showAuthCodeRes(String jsonDate);

        void showPaySuccess(String jsonDate);

        void initReceiver();

    }
}
