/*
 * Receives each poll reply from retryScannedPayResult and decides whether to report, schedule the
 * next poll or give up. It works directly on the presenter's mView, handler, retryCount and
 * hideLoading. It keeps the arguments of the first poll, so each delayed call repeats the same
 * query. A success reports status 2. Reaching 20 attempts, an unreadable reply, a service error or
 * a network failure reports -999. Every final outcome resets retryCount and hides loading.
 */
package com.torvolia.unionpay.activity.receivemoney;

import com.torvolia.unionpay.network.AppHttpCallBack;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class RetryQueryCallback implements AppHttpCallBack {
    final Receive_Step1_PresenterImpl presenter;
    final String type;
    final String orderIndex;
    final String localOrderId;
    /**
     * Holds the order amount passed in as currentOrederNo; the poll request itself does not send
     * it.
     */
    final String txnAmt;
    final String qcpayOrderId;

    RetryQueryCallback(Receive_Step1_PresenterImpl presenter, String type, String orderIndex, String localOrderId, String txnAmt, String qcpayOrderId) {
        this.presenter = presenter;
        this.type = type;
        this.orderIndex = orderIndex;
        this.localOrderId = localOrderId;
        this.txnAmt = txnAmt;
        this.qcpayOrderId = qcpayOrderId;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            String success = data.getString("success");
            // getString turns a boolean true into "true", so either a boolean or a string value
            // ends the loop.
            if ("true".equals(success)) {
                presenter.mView.showScannedPayResult(2, type, orderIndex, localOrderId);
                presenter.retryCount = 0;
                presenter.hideLoading();
            } else {
                // A reply without success below the limit schedules the next poll 2 seconds later
                // on the presenter's handler, and loading stays shown meanwhile.
                if (presenter.retryCount < 20) {
                    presenter.handler.postDelayed(() -> presenter.retryScannedPayResult(type, orderIndex, localOrderId, txnAmt, qcpayOrderId), 2000);
                } else {
                    presenter.mView.showScannedPayResult(-999, type, orderIndex, localOrderId);
                    presenter.retryCount = 0;
                    presenter.hideLoading();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            presenter.mView.showScannedPayResult(-999, type, orderIndex, localOrderId);
            presenter.handler.removeCallbacksAndMessages(null);
            presenter.retryCount = 0;
            presenter.hideLoading();
        }
    }

    @Override
    public void onError(String errorCode, String message) {
        presenter.hideLoading();
        presenter.mView.showScannedPayResult(-999, type, orderIndex, localOrderId);
        presenter.handler.removeCallbacksAndMessages(null);
        presenter.retryCount = 0;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        presenter.hideLoading();
        presenter.mView.showScannedPayResult(-999, type, orderIndex, localOrderId);
        presenter.handler.removeCallbacksAndMessages(null);
        presenter.retryCount = 0;
    }
}
