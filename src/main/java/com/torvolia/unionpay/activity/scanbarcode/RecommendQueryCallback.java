/*
 * Handles the response to a recommended-goods request for one scanned product. It parses the data
 * array and resolves each barcode against the local product database. The found items are shown in
 * a dialog on the activity and, when mPresentation exists, on that presentation too. Picking an
 * item adds a one-unit clone to the order, and dismissing the dialog hides the presentation's
 * copy. Every outcome first hides the loading dialog. Errors and failures show a toast, while a
 * missing, null, empty or unparseable data field shows nothing.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.text.TextUtils;

import com.torvolia.unionpay.Constants;
import com.torvolia.unionpay.bean.RecommendListInfo;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class RecommendQueryCallback implements AppHttpCallBack {

    final ScanBarCodeByScannerActivity activity;

    /**
     * The product the recommendations were requested for; its barcode is excluded from the
     * results.
     */
    final ProductInfo productInfo;

    RecommendQueryCallback(ScanBarCodeByScannerActivity activity, ProductInfo productInfo) {
        this.activity = activity;
        this.productInfo = productInfo;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) throws InterruptedException {
        activity.hideLoadingDialog();
        if (responseBody.has("data")) {
            try {
                // A present but JSON-null data field is skipped here, because getString on it
                // would not yield a list.
                if (!responseBody.isNull("data")) {
                    List<RecommendListInfo> list = AppManager.GsonToList(responseBody.getString("data"), RecommendListInfo.class);
                    if (list != null && list.size() > 0) {
                        List<ProductInfo> productInfos = new ArrayList<>();
                        for (RecommendListInfo info : list) {
                            // Entries without a barcode cannot be looked up locally, so they are
                            // dropped.
                            if (TextUtils.isEmpty(info.getBarCode())) {
                                continue;
                            }
                            ProductInfo recmProductInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(info.getBarCode());
                            // Keeps only products known to the local database and different from
                            // the scanned one. For example, for [A, B (scanned), C (not stored)]
                            // only A is kept. A null barcode on productInfo throws here and ends
                            // in the catch below.
                            if (recmProductInfo != null && !productInfo.getBarCode().equals(info.getBarCode())) {
                                LogUtil.error("推荐商品信息", recmProductInfo.toString());
                                productInfos.add(recmProductInfo);
                            }
                        }
                        // When nothing survives the filter, no dialog appears and the request ends
                        // silently.
                        if (productInfos.size() > 0) {
                            if (activity.mPresentation != null) {
                                activity.mPresentation.showRecommendGoodsDialog(productInfos);
                            }
                            // Stored on the activity so the dismiss listener below, and other
                            // code, can reach the same dialog.
                            activity.recommendDialog = DialogUtil.getInstance().showRecommendGoods(activity,
                                    productInfos, productInfo1 -> {
                                        try {
                                            // Clones before setting the quantity, so the instance
                                            // shown in the dialog list keeps its original num.
                                            // That lets repeated picks each start from 1.
                                            ProductInfo cloneProduct = (ProductInfo) productInfo1.clone();
                                            cloneProduct.setNum(1.0f);
                                            activity.operateProduct(cloneProduct);
                                        } catch (CloneNotSupportedException e) {
                                            // On a failed clone nothing is added to the order.
                                            e.printStackTrace();
                                        }
                                    });
                            // Keeps the secondary presentation in step by hiding its
                            // recommendation view whenever this dialog closes.
                            activity.recommendDialog.setOnDismissListener(dialog -> {
                                if (activity.mPresentation != null) {
                                    activity.mPresentation.hindRecommendGoodsDialog();
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse or lookup exception is only printed; the loading dialog is already
                // hidden and no dialog is shown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String errorType, String message) {
        activity.hideLoadingDialog();
        ToastUtil.TextToast(activity.mActivity, message);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.hideLoadingDialog();
        // Transport failures show a fixed network-error toast instead of the server message used
        // in onError.
        ToastUtil.TextToast(activity.mActivity, "网络异常");
    }
}
