/*
 * Order contract in which the presenter inserts, updates or deletes an order, deletes a WP order,
 * or queries order time, each call taking RequestParams and a string. The view gets a parsed
 * OrderDetail for insert and update and an OrderTimeInfo for the time query. Both deletes return
 * raw JSON strings.
 */
package com.torvolia.unionpay.coremodel.contract;

import com.torvolia.unionpay.bean.OrderTimeInfo;
import com.torvolia.unionpay.coremodel.BasePresenter;
import com.torvolia.unionpay.coremodel.BaseView;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.loopj.android.http.RequestParams;

public interface OrderDetailContract {
    interface Presenter extends BasePresenter {
        void insertOrderInf(RequestParams params, String total);
        void queryOrderTime(RequestParams params, String total);

        void updateOrderInf(RequestParams params, String total);

        void deleteOrderInf(RequestParams params, String total);

        /**
         * Has its own callback, showWpDelOrderRes, kept separate from showDelOrderRes.
         */
        void deleteWPOrderInf(RequestParams params, String total);
    }

    interface View extends BaseView<Presenter> {
        void setLoadingIndicator(boolean active);

        void showMissingTask(String msg, int id);

        /**
         * Insert and update both return an OrderDetail, so the view can handle either with the
         * same entity.
         */
        void showInsertOrderRes(OrderDetail orderDetail);
        void showOrderTimeRes(OrderTimeInfo orderTimeInfo);

        void showUpdateOrderRes(OrderDetail orderDetail);

        void showDelOrderRes(String jsonData);

        void showWpDelOrderRes(String jsonData);
    }
}
