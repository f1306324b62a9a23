package com.torvolia.unionpay.activity.scanbarcode;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import com.torvolia.unionpay.activity.scanbarcode.coupons.BenifitPresent;
import com.torvolia.unionpay.adapter.GoodsSaleAdapter;
import com.torvolia.unionpay.base.BaseActivity;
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

public class ScanBarCodeByScannerActivity extends BaseActivity implements ScanBarCodeByScannerView, ScanBarCodeView {
@Bind(R.id.rl_sign_bill)
ConstraintLayout rlSignBill;
@Bind(R.id.rl_hangup)
ConstraintLayout rlHangUp;
@Bind(R.id.tv_clear_all)
TextView tvClearAll;
@Bind(R.id.tv_benefit_goods)
TextView tvBenefitGoods;
@Bind(R.id.tv_benefit_all)
TextView tvBenefitAll;
private TicketEntity couponCardInfo;// 卡券card为空 说明未使用卡券
private ScanBarCodeByScannerPresenter scanPresenter;

private GoodsSaleAdapter swipeAdapter;
@Bind(R.id.tv_vip)
TextView tvVip;
BenifitPresent benifitPresent;
ShopsInfo shopsInfo;
private ProductInfo freeProductInfo;// 赠品
private int selectPos = 0;
private double prodSumPrice = 0.0;
private double prodDisPrice = 0.0;
private final Map<String, ProductInfo> productInfoAMap = new HashMap<>();
private Double couponBenefitPrice = 0.0;
private String customerId = "", customerName, customerMobile;// 会员全局变量
private boolean isVip = false;// 是否是vip
boolean isCreateVipClick;
private UserFaceInfo userFace;// vip人脸信息

private List<String> maoTaiCodes = new ArrayList<>();
private boolean isSignBilCheckout;// 是否是签单结算
private String shopId, orderId;


// 提交订单前的检测
private void submitOrder(String orderNo, double totalPrice, double benifitPrice,
                         final String payMsg, TicketEntity ticketEntity, String customerName,
                         String customerMobile, final List<ProductInfo> productSalesInfos, boolean isHandup) {
    if (ticketEntity != null) {
        // 预约卡券需确认所有商品
        if (ticketEntity.isReservationCard()) {
            boolean allChecked = true;
            for (ProductInfo productBuy : swipeAdapter.getDatas()) {
                if (!productBuy.isVerified()) {
                    allChecked = false;
                    break;
                }
            }
            if (!allChecked) {
                ToastUtil.TextToast(this, "请确认完所有商品", Toast.LENGTH_SHORT);
                return;
            }
        } else if (ticketEntity.isSpecialBCard()) {// 类型是B券
            final List<String> singleGoodsList = ticketEntity.getSingleGoodsList();
            if (singleGoodsList.size() > 0) {
                boolean isHaveSingleTip = false;
                for (ProductInfo productBuy : swipeAdapter.getDatas()) {// 有指定商品,且与指定商品配置符合
                    if (isHaveSingleTip) {
                        break;
                    }
                    for (String barcode : singleGoodsList) {
                        if (barcode.equals(productBuy.getBarCode())) {
                            isHaveSingleTip = true;
                            break;
                        }
                    }
                }
                if (!isHaveSingleTip) {
                    final ScanBarCodeByScannerActivity barCodeByScannerActivity = this;

                    DialogUtil.getInstance().showNoticeDialog(this, "当前商品列表不包含卡券指定商品，将取消此卡券核销，是否继续？", "取消选购", "结算", new DialogUtil.OnDialogListener() {
                        @Override
                        public void confirm(boolean isOpen) {
                            if (isOpen) {// 取消卡券核销
                                barCodeByScannerActivity.emptyCouponCard();
                                submitOrder(orderNo, StringUtils.BigDec(totalPrice), benifitPrice, payMsg, barCodeByScannerActivity.couponCardInfo, customerName, barCodeByScannerActivity.customerMobile, productSalesInfos, false);
                            }
                        }
                    });
                    return;
                }
            }
        }
        if ("1".equals(ticketEntity.getC_type())) {// 满减券的优惠金额
            makeCouponBenefit(Double.valueOf(ticketEntity.getReduce_amount()), Double.valueOf(ticketEntity.getUse_amount()), ticketEntity.isFullReductionAll());
        }
    }
    StringBuilder builder = new StringBuilder();
    if (maoTaiCodes != null && maoTaiCodes.size() > 0) {
        for (int i = 0; i < maoTaiCodes.size(); i++) {
            String maoTaiCode = maoTaiCodes.get(i);
            builder.append(maoTaiCode);
            if (i != maoTaiCodes.size() - 1) {
                builder.append(",");
            }
        }
    }
    if (shopsInfo.isZhiYing()) {
        if (ticketEntity != null) {
            if (TextUtils.isEmpty(customerMobile) || TextUtils.isEmpty(ticketEntity.getCoupon_id())) {
                getToastInfo("卡券订单有误");
                return;
            }
        } else {
            ticketEntity = new TicketEntity();
        }
        if (swipeAdapter.getDatas().get(0).isMaoTai() && !ticketEntity.isMaoTai()) {
            DialogUtil.getInstance().showNoticeDialog(this, "订单内商品绑定卡券失败，请重新扫码操作", "取消", "确定", new DialogUtil.OnDialogListener() {
                @Override
                public void confirm(boolean isOpen) {
                    if (isOpen) {
                        onNewIntent(getIntent());
                    }
                }
            });
            return;
        }
    }
    scanPresenter.requestSaveProdOrder(orderNo, productSalesInfos,
            totalPrice, benifitPrice, payMsg, ticketEntity, customerName,
            TextUtils.isEmpty(customerMobile) ? tvVip.getText().toString() : customerMobile, userFace, builder.toString(), isHandup, builder.toString(), false);
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != Activity.RESULT_OK)
        return;
    if (requestCode == 1216) {//优惠金额
        couponBenefitPrice = Double.parseDouble(data.getStringExtra("data"));
        couponCardInfo = null;
        showBenefitPayMoney();
    } else if (requestCode == 1150) {// 扫码结果
        scanPresenter.getCamareData(data.getStringExtra("data"));

    } else if (requestCode == 1215) {// 挂单提取的结果

        if (data == null || data.getSerializableExtra("prodmanage_data") == null) {
            return;
        }

        @SuppressWarnings("unchecked")
        List<ProductInfo> globalProduList = (List<ProductInfo>) data.getSerializableExtra("prodmanage_data");

        if (globalProduList == null || globalProduList.size() == 0) {
            ToastUtil.TextToast(mActivity, "挂单提取失败，商品为空");
            return;
        }
        emptyCouponCard();// 挂单提取会将卡券置为null
        swipeAdapter.clearData();
        for (ProductInfo info : globalProduList) {
            if (shopsInfo.isZhiYing() && info.isSpecailA() && info.getProdNumber() >= Double.valueOf(info.getScale())) {// 绑定卡券的A类商品
                productInfoAMap.put(info.getBarCode(), info);
            }
        }
        for (ProductInfo prodInfo : globalProduList) {
            ProductInfo productInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(prodInfo.getBarCode());
            if (productInfo == null) {
                ToastUtil.TextToast(mActivity, prodInfo.getProdName() + "商品不存在");
                return;
            }
            prodInfo.setBenefitPrice("0");// 重新设置优惠金额为原价
            prodInfo.setNum(Float.valueOf("" + prodInfo.getProdNumber()));// 回显数量
            prodInfo.setShelvesStock(productInfo.getShelvesStock());
            prodInfo.setStock(productInfo.getStock());
            operateProduct(prodInfo);

        }
    } else if (requestCode == 1411) {// 商品选择返回
        try {
            ProductInfo prodInfo = (ProductInfo) data.getSerializableExtra("prodmanage_data");
            if (!shopsInfo.isZhiYing()) {// 门店
                prodInfo.setShelvesStock("0");
            }
            if (TextUtils.isEmpty(data.getStringExtra("free_type"))) {// 不是赠品
                prodInfo.setNum(1.0F);
                operateProduct(prodInfo);
                selectPos = 0;
            } else {// 赠品
                if (freeProductInfo != null) {
                    swipeAdapter.removeSelfItem(freeProductInfo.getBarCode());
                }
                freeProductInfo = (ProductInfo) prodInfo.clone();
                freeProductInfo.setBarCode("_free" + freeProductInfo.getBarCode());
                freeProductInfo.setBenefitPrice(freeProductInfo.getRtlPrice());
                freeProductInfo.setNum(1.0F);
                operateProduct(freeProductInfo);
                selectPos = 0;
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    } else if (requestCode == 1019) {// 收集扫码结果
        ProductInfo prodInfo = (ProductInfo) data.getSerializableExtra("prodmanage_data");
        scanPresenter.updateProdInfo(prodInfo);
        prodInfo.setTimeStamp(System.currentTimeMillis() + "");
        // 插入数据库
        ProductInfoDaoInstance.getInstance().insertProductInfo(prodInfo);
    } else if (requestCode == 1020) {
        String phone = data.getStringExtra("extra_phone");
        data.getStringExtra("");
        if (!TextUtils.isEmpty(phone)) {
            benifitPresent.getMobileInfo(phone);
        }
    } else if (requestCode == 10001) {// 签单返回
        String s = data.getStringExtra("extra_goodslist");
        TypeToken<List<ShopDetelInfo>> tt = new TypeToken<List<ShopDetelInfo>>() {
        };
        List<ShopDetelInfo> detelInfos = AppManager.getGson().fromJson(s, tt.getType());
        CommodityInfo commodityInfo = (CommodityInfo) data.getSerializableExtra("extra_ommodityinfo");
        List<ProductInfo> interProducts = TransformUtils.getInstance().shopDetelInfo2ProductInso(detelInfos);
        if (interProducts == null) {
            ToastUtil.TextToast(mActivity, "订单内商品不存在！");
            return;
        }
        swipeAdapter.clearData();
        swipeAdapter.setData(interProducts);
        showSignBillMod("清空（签单结算，点击可取消签单模式）");
        orderId = commodityInfo.getOrderId();
        prodSumPrice = BigDecimalUtils.sub(Double.valueOf(commodityInfo.getAmt()), Double.valueOf(commodityInfo.getRefundAmt()));
        prodDisPrice = Double.parseDouble(commodityInfo.getBenefitPrice());
        customerMobile = commodityInfo.getCustomerMobile();
        customerName = commodityInfo.getCustomerName();
        scanPresenter.requestSignBillSaveProdOrder(orderId, interProducts, StringUtils.BigDec(Double.parseDouble(commodityInfo.getTotalPrice())), StringUtils.BigDec(Double.parseDouble(commodityInfo.getBenefitPrice())), "", commodityInfo.getCustomerMobile());
    }
}

// 展示签单模式下的状态
private void showSignBillMod(String tip) {
    isSignBilCheckout = true;
    tvBenefitAll.setVisibility(View.GONE);
    tvBenefitGoods.setVisibility(View.GONE);
    rlSignBill.setVisibility(View.GONE);
    rlHangUp.setVisibility(View.GONE);
    tvClearAll.setText(tip);
    swipeAdapter.setOnItemClickListener(null);
    swipeAdapter.setOnProdNumUpdateListener(null);
}

// 商品选择之后更新商品，添加商品到list
private void updateProdAndAdd(ProductInfo prodInfo) {
    if (prodInfo.getBarCode() != null && prodInfo.getBarCode().length() > 4) {// 条码长度大于4时更新并保存商品
        scanPresenter.updateProdInfo(prodInfo);
        prodInfo.setSales(null);
        prodInfo.setIsVip(isVip);
        ProductInfoDaoInstance.getInstance().insertProductInfo(prodInfo);
        operateProduct(prodInfo);
    } else {
        prodInfo.setSales(null);
        prodInfo.setIsVip(isVip);
        operateProduct(prodInfo);
    }
}

//注册
private RequestHandle thirdRegisterRequest;

final void thirdRegister(String mobile, String faceId, final DialogInterface dialog,
                         final String imgUrl, final String age, final String gender, final String id, final byte[] img,
                         final String name, final String idCard, String certType, UserFaceInfo certuserFace) {
    cancelHttpRequestHandle(thirdRegisterRequest);
    if (isCreateVipClick) {// 进到这里就是dialog的人脸注册
        showLoadingDialog();
    }
    RequestParams params = new RequestParams();
    params.put("thirdSource", "face");
    params.put("faceId", TextUtils.isEmpty(faceId) ? shopId + System.currentTimeMillis() : faceId);
    params.put("mobile", mobile);
    params.put("shopId", shopId);
    if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(customerId)) {
        customerId = System.currentTimeMillis() / 1000 + "";
    }
    params.put("areaId", shopsInfo.getAreaId());
    params.put("userId", customerId);
    params.put("age", age);
    params.put("gender", gender);
    params.put("extraData", imgUrl);
    params.put("id", id);
    params.put("userName", name);
    params.put("certNo", idCard);
    params.put("verifyCode", certType);
    if (certuserFace != null) {
        params.put("remark", certuserFace.getRemark());
        params.put("imageUrl", certuserFace.getSourceImg());
    }
    thirdRegisterRequest = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-uc/api/user/thirdRegister", params, new AppHttpCallBack() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject arg2) {
            hideLoadingDialog();
            try {
                if (arg2.has("data")) {
                    if (!TextUtils.isEmpty(imgUrl)) {
                        JSONObject data = arg2.getJSONObject("data");
                        String registerId = id;
                        if (TextUtils.isEmpty(id) && data.has("id")) {
                            registerId = data.getString("id");
                        }
                        UserFaceInfo userFace = new UserFaceInfo(faceId, registerId,
                                shopId, customerId,
                                age, gender, mobile, "0",
                                imgUrl, name, idCard, img, "", "", "");
                        if (certuserFace != null) {
                            userFace.setImageUrl(certuserFace.getSourceImg());
                            userFace.setSourceImg(certuserFace.getSourceImg());
                        }
                        UserFaceInfoDaoInstance.getInstance().insertUserFaceInfo(userFace);// 保存会员信息
                        getShopMemberPic(userFace);
                    }
                    if (dialog != null) {
                        ToastUtil.TextToast(ScanBarCodeByScannerActivity.this, "注册成功");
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
        public void onError(String code, String msg) {
            hideLoadingDialog();
            isCreateVipClick = false;
            if (dialog != null) {
                ToastUtil.TextToast(ScanBarCodeByScannerActivity.this, "" + msg);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable arg2, JSONObject arg3) {
            hideLoadingDialog();
            isCreateVipClick = false;
            if (dialog != null) {
                ToastUtil.TextToast(ScanBarCodeByScannerActivity.this, "网络异常");
            }
        }
    });
}

private RequestHandle getShopMemberPic;

private void getShopMemberPic(final UserFaceInfo userFace) {
    cancelHttpRequestHandle(getShopMemberPic);
    LogUtil.error("onSuccess", "--http://face.example:20080/" + userFace.getExtraData());
    AsyncHttpClient client = AppHttpRequests.getInstance().getClient();
    client.setTimeout(25000);
    getShopMemberPic = client.get("http://face.example:20080/" + userFace.getExtraData(), new BinaryHttpResponseHandler(new String[]{".*"}) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
            FileUtil.saveFileToDcim(userFace.getMobile(), userFace.getFaceId(), binaryData);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
        }

        @Override
        public void onRetry(int retryNo) {
            // called when request is retried
            super.onRetry(retryNo);
        }

        @Override
        public void onProgress(long bytesWritten, long totalSize) {
        }
    });
}
}
