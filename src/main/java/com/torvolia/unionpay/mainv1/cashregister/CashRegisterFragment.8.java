package com.torvolia.unionpay.mainv1.cashregister;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerPresenter;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeView;
import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.torvolia.unionpay.activity.scanbarcode.coupons.BenifitPresent;
import com.torvolia.unionpay.adapter.GoodsSaleAdapter;
import com.torvolia.unionpay.mainv1.view.ShortcutGoodView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.FileUtil;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.TransformUtils;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentCashRegisterBinding;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.CommodityInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.UserFaceInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.UserFaceInfoDaoInstance;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class CashRegisterFragment extends CashRegisterBaseFragment<FragmentCashRegisterBinding> implements ScanBarCodeByScannerView, ScanBarCodeView, DispatchEvent {

    BenifitPresent benifitPresent;
    @Bind(R.id.rl_hangup)
    ConstraintLayout rlHangUp;
    @Bind(R.id.rl_sign_bill)
    ConstraintLayout rlSignBill;
    @Bind(R.id.tv_clear_all)
    TextView tvClearAll;
    @Bind(R.id.shortcutGoodView)
    ShortcutGoodView shortcutGoodView;
    ShopsInfo shopsInfo;
    String customerId = "";
    String customerMobile;
    String customerName;
    boolean isVip = false;
    boolean isCreateVipClick;
    @Bind(R.id.tv_vip)
    TextView tvVip;

    @Bind(R.id.tv_benefit_all)
    TextView tvBenefitAll;

    @Bind(R.id.tv_benefit_goods)
    TextView tvBenefitGoods;

    private GoodsSaleAdapter swipeAdapter;
    private ScanBarCodeByScannerPresenter scanPresenter;
    private int selectPos = 0;
    private double prodSumPrice = 0.00D;
    private double prodDisPrice = 0.00D;
    private String shopId;
    private final Map<String, ProductInfo> productInfoAMap = new HashMap<>();
    private UserFaceInfo userFace;
    private RequestHandle thirdRegisterRequest;
    private ProductInfo freeProductInfo;
    private TicketEntity couponCardInfo;
    private Double couponBenefitPrice = 0.0;
    private boolean isSignBilCheckout;
    private String orderId;
    private RequestHandle getShopMemberPic;
    private List<String> maoTaiCodes = new ArrayList<>();

    private void submitOrder(String orderNo, double ordersPrice, double benifitPrice, String status,
                             TicketEntity couponCardInfo, String shopcode, String customerMobile, List<ProductInfo> prodList,
                             boolean checkPass, boolean isHangUp) {

        if (null != couponCardInfo) {
            if (couponCardInfo.isReservationCard()) {
                for (ProductInfo productInfo : swipeAdapter.getDatas()) {
                    if (!productInfo.isVerified()) {
                        ToastUtil.TextToast(getContext(), "请确认完所有商品", Toast.LENGTH_SHORT);
                        return;
                    }
                }
            } else if (couponCardInfo.isSpecialBCard()) {
                List<String> singleGoodsList = couponCardInfo.getSingleGoodsList();
                if (singleGoodsList.size() > 0) {
                    boolean isMatch = false;
                    for (ProductInfo productInfo : swipeAdapter.getDatas()) {
                        if (isMatch) {
                            break;
                        }
                        for (String goodsCode : singleGoodsList) {
                            if (goodsCode.equals(productInfo.getBarCode())) {
                                isMatch = true;
                                break;
                            }
                        }
                    }
                    if (!isMatch) {
                        DialogUtil.getInstance().showNoticeDialog(getActivity(), "当前商品列表不包含卡券指定商品，将取消此卡券核销，是否继续？", "取消选购", "结算", confirmed -> {
                            if (confirmed) {
                                emptyCouponCard();
                                submitOrder(orderNo, StringUtils.BigDec(ordersPrice), benifitPrice, status, CashRegisterFragment.this.couponCardInfo, shopcode, CashRegisterFragment.this.customerMobile, prodList, false, isHangUp);
                            }
                        });
                        return;
                    }
                }
            }
            if ("1".equals(couponCardInfo.getC_type())) {
                this.makeCouponBenefit(Double.valueOf(couponCardInfo.getReduce_amount()), Double.valueOf(couponCardInfo.getUse_amount()), couponCardInfo.isFullReductionAll());
            }
        }

        StringBuilder maoTaiBuilder = new StringBuilder();

        if (null != maoTaiCodes && maoTaiCodes.size() > 0) {
            for (int i = 0; i < maoTaiCodes.size(); i++) {
                maoTaiBuilder.append(maoTaiCodes.get(i));
                if (i != maoTaiCodes.size() - 1) {
                    maoTaiBuilder.append(",");
                }
            }
        }

        final String skuCode = maoTaiBuilder.toString();
        if (shopsInfo.isZhiYing()) {
            if (null == couponCardInfo) {
                couponCardInfo = new TicketEntity();
            } else {
                if (TextUtils.isEmpty(customerMobile) || TextUtils.isEmpty(couponCardInfo.getCoupon_id())) {
                    getToastInfo("卡券订单有误");
                    return;
                }
            }

            if (swipeAdapter.getDatas().get(0).isMaoTai() && !couponCardInfo.isMaoTai()) {
                DialogUtil.getInstance().showNoticeDialog(getContext(), "订单内商品绑定卡券失败，请重新扫码操作", "取消", "确定", confirmed -> {
                    if (confirmed) {
                        onNewIntent();
                    }
                });
                return;
            }
        }

        if (TextUtils.isEmpty(customerMobile)) {
            customerMobile = tvVip.getText().toString();
        }
        scanPresenter.requestSaveProdOrder(orderNo, prodList, ordersPrice, benifitPrice, status, couponCardInfo,
                shopcode, customerMobile, userFace, skuCode, checkPass, skuCode, isHangUp);

    }


    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);

        if (resCode != Activity.RESULT_OK) {
            return;
        }
        if (reqCode == 1216) {
            couponBenefitPrice = Double.parseDouble(data.getStringExtra("data"));
            couponCardInfo = null;
            this.showBenefitPayMoney();
        } else if (reqCode == 1150) { // 扫描结果回调
            String result = data.getStringExtra("data");
            scanPresenter.getCamareData(result);
        } else if (reqCode == 1215) { // 挂单——>收银台
            if (data != null && null != data.getSerializableExtra(
                    "prodmanage_data")) {
                List<ProductInfo> oldAddCarList = (List<ProductInfo>) data
                        .getSerializableExtra("prodmanage_data");
                if (oldAddCarList == null
                        || oldAddCarList.size() == 0) {
                    ToastUtil.TextToast(getActivity(), "挂单提取失败，商品为空");
                    return;
                }

                showHangupNum();
                emptyCouponCard();
                swipeAdapter.clearData();
                for (ProductInfo product : oldAddCarList) {
                    if (shopsInfo.isZhiYing() && product.isSpecailA()) {
                        if (product.getProdNumber() >= Double.valueOf(product.getScale())) {
                            productInfoAMap.put(product.getBarCode(), product);
                        }
                    }
                }
                for (ProductInfo product : oldAddCarList) {
                    ProductInfo update = ProductInfoDaoInstance.getInstance()
                            .getProdInfoByBarCode(product.getBarCode());
                    if (update == null) {
                        ToastUtil.TextToast(getActivity(), product.getProdName() + "商品不存在");
                        return;
                    }
                    product.setNum(Float.valueOf("" + product.getProdNumber()));
                    product.setShelvesStock(update.getShelvesStock());
                    product.setStock(update.getStock());
                    operateProduct(product);
                }

            }
        } else if (reqCode == 1411) {
            try {
                ProductInfo singleProductInfo = (ProductInfo) data
                        .getSerializableExtra("prodmanage_data");
                if (!shopsInfo.isZhiYing()) {
                    singleProductInfo.setShelvesStock("0");
                }

                if (TextUtils.isEmpty(data.getStringExtra("free_type"))) {
                    singleProductInfo.setNum(1.0F);
                    operateProduct(singleProductInfo);
                    selectPos = 0;
                } else {
                    if (null != freeProductInfo) {
                        swipeAdapter.removeSelfItem(freeProductInfo.getBarCode());
                    }

                    freeProductInfo = (ProductInfo) singleProductInfo.clone();
                    freeProductInfo.setBarCode("_free" + freeProductInfo.getBarCode());
                    freeProductInfo.setBenefitPrice(freeProductInfo.getRtlPrice());

                    freeProductInfo.setNum(1.0F);
                    operateProduct(freeProductInfo);
                    selectPos = 0;
                }


            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else if (reqCode == 1019) { // 添加或变更商品
            ProductInfo singleProductInfo = (ProductInfo) data
                    .getSerializableExtra("prodmanage_data");
            scanPresenter.updateProdInfo(singleProductInfo);
            singleProductInfo.setTimeStamp("" + System.currentTimeMillis());
            ProductInfoDaoInstance.getInstance().insertProductInfo(singleProductInfo);
        } else if (reqCode == 1020) { // 加入会员
            String phoneNumber = data.getStringExtra("extra_phone");
            data.getStringExtra("");
            if (!TextUtils.isEmpty(phoneNumber)) {
                benifitPresent.getMobileInfo(phoneNumber);
            }

        } else if (reqCode == 10001) {//签单结算
            String goodsJson = data.getStringExtra("extra_goodslist");
            TypeToken<List<ShopDetelInfo>> token = new TypeToken<List<ShopDetelInfo>>() {
            };
            List<ShopDetelInfo> shopDetelInfos = AppManager.getGson().fromJson(goodsJson, token.getType());
            CommodityInfo commodityInfo = (CommodityInfo) data.getSerializableExtra("extra_ommodityinfo");
            List<ProductInfo> productInfos = TransformUtils.getInstance().shopDetelInfo2ProductInso(shopDetelInfos);
            if (productInfos == null) {
                ToastUtil.TextToast(getActivity(), "订单内商品不存在！");
                return;
            }
            swipeAdapter.clearData();
            swipeAdapter.setData(productInfos);
            showSignBillMod("清空（签单结算，点击可取消签单模式）");
            orderId = commodityInfo.getOrderId();
            prodSumPrice = BigDecimalUtils.sub(Double.valueOf(commodityInfo.getAmt()), Double.valueOf(commodityInfo.getRefundAmt()));
            prodDisPrice = Double.parseDouble(commodityInfo.getBenefitPrice());
            customerMobile = commodityInfo.getCustomerMobile();
            customerName = commodityInfo.getCustomerName();
            scanPresenter.requestSignBillSaveProdOrder(orderId, productInfos, StringUtils.BigDec(Double.parseDouble(commodityInfo.getTotalPrice())),
                    StringUtils.BigDec(Double.parseDouble(commodityInfo.getBenefitPrice())), "", commodityInfo.getCustomerMobile());
        } else if (reqCode == 20001) {//单品编辑商品
            ProductInfo singleProductInfo = (ProductInfo) data
                    .getSerializableExtra("prodmanage_data");
            String groupID = data.getStringExtra("groupId");
            if (singleProductInfo != null && !TextUtils.isEmpty(groupID)) {
                shortcutGoodView.addProductToGroup(singleProductInfo, groupID);
            }
        }
    }

    private void showSignBillMod(String clear) {
        isSignBilCheckout = true;
        tvBenefitAll.setVisibility(View.GONE);
        tvBenefitGoods.setVisibility(View.GONE);
        rlSignBill.setVisibility(View.GONE);
        rlHangUp.setVisibility(View.GONE);
        tvClearAll.setText(clear);
        swipeAdapter.setOnItemClickListener(null);
        swipeAdapter.setOnProdNumUpdateListener(null);
    }

    private void updateProdAndAdd(ProductInfo obj) {
        if (obj.getBarCode() == null || obj.getBarCode().length() <= 4) {
            obj.setSales(null);
            obj.setIsVip(isVip);
            operateProduct(obj);
        } else {
            scanPresenter.updateProdInfo(obj);
            obj.setSales(null);
            obj.setIsVip(isVip);
            ProductInfoDaoInstance.getInstance().insertProductInfo(obj);
            operateProduct(obj);
        }
    }

    final void thirdRegister(final String mobile, final String faceId,
                             final DialogInterface dialog, final String extraData, final String age,
                             final String gen, final String id, final byte[] picInfo, final String userName, final String idCardNo,
                             final String verifyCode, final UserFaceInfo userFaceInfo) {

        cancelHttpRequestHandle(thirdRegisterRequest);
        if (isCreateVipClick) {
            showLoadingDialog();
        }
        RequestParams params = new RequestParams();
        params.put("thirdSource", "face");
        params.put("faceId", TextUtils.isEmpty(faceId) ? shopId + System.currentTimeMillis() : faceId);
        params.put("mobile", mobile);
        params.put("shopId", shopId);
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(customerId)) {
            customerId = "" + (System.currentTimeMillis() / 1000);
        }

        params.put("areaId", shopsInfo.getAreaId());
        params.put("userId", customerId);
        params.put("age", age);
        params.put("gender", gen);
        params.put("extraData", extraData);
        params.put("id", id);
        params.put("userName", userName);
        params.put("certNo", idCardNo);
        params.put("verifyCode", verifyCode);
        params.put("remark", userFaceInfo != null ? userFaceInfo.getRemark() : null);
        if (userFaceInfo != null) {
            params.put("imageUrl", userFaceInfo.getSourceImg());
        }
        thirdRegisterRequest = AppHttpRequests.getInstance().sendUserRequestPost(
                "/qcy/clouderp-uc/api/user/thirdRegister", params,

                new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        hideLoadingDialog();
                        try {
                            if (response.has("data")) {
                                if (!TextUtils.isEmpty(extraData)) {
                                    JSONObject info = response
                                            .getJSONObject("data");
                                    String userFaceId = id;
                                    if (TextUtils.isEmpty(id)
                                            && info.has("id")) {
                                        userFaceId = info.getString("id");
                                    }
                                    UserFaceInfo newFaceInfo = new UserFaceInfo(
                                            faceId, userFaceId,
                                            shopId,
                                            customerId, age, gen, mobile, "0", extraData,
                                            userName, idCardNo,
                                            picInfo, "", "", "");
                                    if (userFaceInfo != null) {
                                        newFaceInfo.setImageUrl(userFaceInfo.getSourceImg());
                                        newFaceInfo.setSourceImg(userFaceInfo.getSourceImg());
                                    }

                                    UserFaceInfoDaoInstance.getInstance()
                                            .insertUserFaceInfo(newFaceInfo);
                                    getShopMemberPic(newFaceInfo);
                                }
                                if (dialog != null) {
                                    ToastUtil.TextToast(getActivity(), "注册成功");
                                    dialog.dismiss();
                                }

                            }
                            isCreateVipClick = false;
                        } catch (JSONException e) {
                            hideLoadingDialog();
                            e.printStackTrace();
                            isCreateVipClick = false;
                        }
                    }

                    @Override
                    public void onError(String code, String msgInfo) {
                        hideLoadingDialog();
                        isCreateVipClick = false;
                        if (dialog != null) {
                            ToastUtil.TextToast(getActivity(), "" + msgInfo);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        hideLoadingDialog();
                        isCreateVipClick = false;
                        if (dialog != null) {
                            ToastUtil.TextToast(getActivity(), "网络异常");
                        }
                    }
                });
    }

    private void getShopMemberPic(final UserFaceInfo userFaceInfo) {
        cancelHttpRequestHandle(getShopMemberPic);
        LogUtil.error("onSuccess", "--" + "http://images.example:20080/" + userFaceInfo.getExtraData());
        AsyncHttpClient client = AppHttpRequests.getInstance().getClient();
        client.setTimeout(25000);
        getShopMemberPic = client.get("http://images.example:20080/" + userFaceInfo.getExtraData(), new BinaryHttpResponseHandler(new String[]{".*"}) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                FileUtil.saveFileToDcim(userFaceInfo.getMobile(), userFaceInfo.getFaceId(), response);
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
            }
        });

    }

}
