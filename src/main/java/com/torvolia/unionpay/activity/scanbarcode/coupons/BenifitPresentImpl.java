/*
 * Presenter behind the scan-code screen. It checks a scanned card code against the server, turns
 * an accepted ticket into one of the view's display calls by coupon type, and resolves a scanned
 * member code or mobile number to member info. Results go back through ScanBarCodeView, either as
 * getCouponType(ticket, message) with exactly one of the two null, or as getVipInfo(success,
 * message, info). getMobileInfo chooses between two member requests by whether the stored shop
 * record reports isZhiYing. The coupon request and both of those member requests share one
 * RequestHandle, so starting any of them cancels the one still running.
 */
package com.torvolia.unionpay.activity.scanbarcode.coupons;

import android.text.TextUtils;

import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeView;
import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.network.retrofit.jsonconverter.ErrorResponseException;
import com.torvolia.unionpay.util.DateUtil;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.UserFaceInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BenifitPresentImpl extends BasePresent implements BenifitPresent {
    private ScanBarCodeView scanBarCodeView;

    public BenifitPresentImpl(ScanBarCodeView scanBarCodeView) {
        this.scanBarCodeView = scanBarCodeView;
    }

    @Override
    public void getCoupons(String cardCode) {
        getCouponsRequest(cardCode);

    }



    @Override
    public void getMobileInfo(String mobile) {
        //判断是否是直营店铺
        String loginShopId = AppManager.getUserLoginInfo().getShopId();
        String loginAccount = AppManager.getLoginAccount();
        // The shop record is looked up by login account and shop id. A missing record takes the
        // same branch as a shop whose isZhiYing is false.
        ShopsInfo shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(loginAccount, loginShopId);
        if(shopsInfo!= null && shopsInfo.isZhiYing())
        {
            // On this branch the argument is sent to the server as a dynamic code, not as a mobile
            // number.
            getMobileRequest(mobile);
        }else
        {
            getNorMobileRequest(mobile);
        }




    }
    /**
     * Resolves a dynamic member code to a mobile number through the Retrofit API. Unlike the other
     * lookups, it is not tracked by getCouponTypeRequest, so a new scan does not cancel it.
     */
    public void getNonZYLBMemberMobile(String dynMobileCode,String shopId)
    {

        // Empty input sends nothing and reports a failed lookup with the member-reset message and
        // null info.
        if (TextUtils.isEmpty(dynMobileCode)) {
            scanBarCodeView.getVipInfo(false,"会员重置成功",null);
            return;
        }
          // subscribeOn runs the request on the io scheduler and observeOn delivers both callbacks
          // on the main thread, so the view is called on the main thread.
          ApiService.instance().api().getMemberMobile(dynMobileCode,shopId)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribeOn(Schedulers.io())
                  .subscribe(new Consumer<String>() {
                      @Override
                      public void accept(String s) {
                          // The reply body is taken as the mobile number itself, and the other
                          // UserFaceInfo fields stay unset.
                          UserFaceInfo info = new UserFaceInfo();
                          info.setMobile(s);
                          scanBarCodeView.getVipInfo(true,"获取会员信息成功", info);
                      }
                  }, new Consumer<Throwable>() {
                      @Override
                      public void accept(Throwable throwable) {
                          throwable.printStackTrace();
                          // A server-side error brings its own message through
                          // ErrorResponseException. Any other throwable, such as a network error,
                          // gets the fixed fallback text.
                          scanBarCodeView.getVipInfo(false,throwable instanceof ErrorResponseException? ((ErrorResponseException) throwable).getMsg():"获取会员手机号失败",null);
                      }
                  });



    }

    private void getNorMobileRequest(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            scanBarCodeView.getVipInfo(false,"会员重置成功",null);
            return;
        }
      // The shop id here comes from getUserInfo and the shop record from a lookup by id alone.
      // getMobileInfo instead uses getUserLoginInfo and the login account.
      String  loginShopId = AppManager.getUserInfo().getShopId();
      ShopsInfo shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(loginShopId);
        // Cancels any still-running coupon or member request before this one starts.
        cancelHttpRequestHandle(getCouponTypeRequest);
        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", mobile);
        requestParams.put("shopId", loginShopId);
        // zyFlag is "1" for a direct-store shop and "0" otherwise, including when no shop record
        // is stored.
        requestParams.put("zyFlag", shopsInfo != null && shopsInfo.isZhiYing()?"1":"0");
        requestParams.put("pageIndex", pageIndex);
        requestParams.put("pageSize", pageSize);
        requestParams.put("thirdSource", "face");
        getCouponTypeRequest = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-uc/api/user/getShopMember", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // getString throws when data is missing, which lands in the catch below as a
                    // failed lookup. A null or empty list means no member matched; for example,
                    // data "[]" reports that the member does not exist.
                    List<UserFaceInfo> list = AppManager.GsonToList(response.getString("data"), UserFaceInfo.class);
                    if (list != null && list.size() > 0) {
                        scanBarCodeView.getVipInfo(true,"获取会员信息成功", list.get(0));
                    }else
                    {
                        scanBarCodeView.getVipInfo(false,"该会员不存在", null);
                    }
                } catch (JSONException e) {
                    scanBarCodeView.getVipInfo(false,"获取会员信息失败", null);
                    e.printStackTrace();
                }

            }


            @Override
            public void onError(String code, String msg) {
                // onError passes the server's message through, while onFailure covers transport
                // failures with a fixed network-error text.
                scanBarCodeView.getVipInfo(false,msg, null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                scanBarCodeView.getVipInfo(false,"网络异常",null);

            }
        });
    }

    /**
     * Shared by getCouponsRequest, getMobileRequest and getNorMobileRequest, so at most one of
     * them is in flight at a time.
     */
    private RequestHandle getCouponTypeRequest;
    /**
     * Neither paging value is changed in this class. Every shop-member lookup therefore asks for
     * page 1 with at most five rows, and only the first row is used.
     */
    private int pageSize = 5; //每页个数
    private int pageIndex = 1;

    /**
     * Fetches card info and runs it through a fixed chain of checks. The first check that fails
     * sends its message with a null ticket; only a ticket that passes every check reaches the
     * view, with a null message.
     */
    private void getCouponsRequest(String cardCode) {
        cancelHttpRequestHandle(getCouponTypeRequest);
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", AppManager.getUserLoginInfo().getShopId());
        requestParams.put("cardId", cardCode);

        getCouponTypeRequest = AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-pay/api/pay/getCardInfo", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (TextUtils.isEmpty(response.toString())) {
                    scanBarCodeView.getCouponType(null, "卡劵无数据");
                } else {
                    String couponsData = response.optString("data");
                    // isNull is true for both a missing data key and an explicit JSON null, so
                    // both end in the no-data message at the bottom.
                    if (!response.isNull("data")) {
                        if (couponsData == null || TextUtils.isEmpty(couponsData)) {
                            scanBarCodeView.getCouponType(null, "卡劵无数据");
                            return;
                        }

                        // fastjson maps the data string onto TicketEntity, and the checks below
                        // then read its fields. Their order decides which message is shown. For
                        // example, a ticket with status "1" whose validity has also passed reports
                        // that it was already used, because status is checked before the dates.
                        TicketEntity ticketEntity = com.alibaba.fastjson.JSONObject.parseObject(couponsData, TicketEntity.class);
                        //先判断是否是会员卡
                        if (TextUtils.isEmpty(ticketEntity.getMobile())) {
                            scanBarCodeView.getCouponType(null, "该卡劵为无效会员卡劵");
                            return;
                        }
                        //判断卡劵类型（是否只能线上使用）
                        if (ticketEntity.getUse_way().equals("online")) {
                            scanBarCodeView.getCouponType(null, "该卡劵线下门店不可用");
                            return;
                        }
                        //是否可以在支付时直接使用
                        if ("1".equals(ticketEntity.getGrant_way())) {
                            scanBarCodeView.getCouponType(null, "该卡劵将在支付时直接扣减");
                            return;
                        }
                        //判断是否已经被使用
                        if ("1".equals(ticketEntity.getStatus())) {
                            scanBarCodeView.getCouponType(null, "该卡劵已经被使用");
                            return;
                        }
                        //判断当前时间是否是在使用有效期内
                        if (!DateUtil.isTimeBetween(ticketEntity.getAvailable_time(), ticketEntity.getExpires_time(), "")) {
                              scanBarCodeView.getCouponType(null, "该卡劵不在使用有效期内");
                              return;
                        }

                        //判断是否可以在此时间段内使用
                        if ("1".equals(ticketEntity.getUse_limit())) {
                            ticketEntity.getUse_date();
                            ticketEntity.getUse_time();

                        }
                        // Only c_type 1, 2 and 3 are accepted. Any other value, including null,
                        // gets the unusable-coupon message.
                        if("1".equals(ticketEntity.getC_type())||"2".equals(ticketEntity.getC_type())||"3".equals(ticketEntity.getC_type()))
                        {
                            //茅台券只能在指定店铺使用
                            if(ticketEntity.isMaoTai()&&!ticketEntity.getUsable_store().equals(AppManager.getUserLoginInfo().getShopId()))
                            {
                                scanBarCodeView.getCouponType(null, "该卡券不能在本店铺使用");
                                return;
                            }
                            scanBarCodeView.getCouponType(ticketEntity, null);
                            return;
                        }else
                        {
                            scanBarCodeView.getCouponType(null, "不可用卡券");
                            return;
                        }

                    } else {
                        scanBarCodeView.getCouponType(null, "卡劵无数据");
                    }
                }

            }

            @Override
            public void onError(String code, String msg) {
                scanBarCodeView.getCouponType(null, msg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                scanBarCodeView.getCouponType(null, "网络异常");
            }
        });
    }

    @Override
    public void getTicketDetails(TicketEntity ticketEntity) {

        // A null ticket returns without any view callback.
        if (ticketEntity == null) {
            return;
        }
        // use_amount, reduce_amount and discount must be numeric strings. Double.valueOf and
        // parseDouble throw NumberFormatException for anything else, and nothing in this method
        // catches it.
        String amount = ticketEntity.getUse_amount();
        if ("1".equals(ticketEntity.getC_type())) {

            String reduceAmount = ticketEntity.getReduce_amount();
            //判断卡劵附加类型
            String attach = ticketEntity.getAttach();
            // Attach "6" selects the benefit display and any other attach the full-reduction
            // display. For example, reduce "10", use "100" and attach "2" call
            // showCouponTypeFullReduction(10.0, 100.0).
            if (!TextUtils.isEmpty(attach) && "6".equals(attach)) {
                scanBarCodeView.showCouponTypeBenefit(Double.valueOf(reduceAmount), Double.valueOf(amount));
            } else {
                scanBarCodeView.showCouponTypeFullReduction(Double.valueOf(reduceAmount), Double.valueOf(amount));
            }
        } else if ("2".equals(ticketEntity.getC_type())) {
            String discount = ticketEntity.getDiscount();
            scanBarCodeView.showCouponTypeBenefitPercent(Double.parseDouble(discount), Double.valueOf(amount));
        } else if ("3".equals(ticketEntity.getC_type())){
            // For type 3, attach "5" goes to showCouponTypeTight. Otherwise the ticket is shown
            // only when its usable store is the login shop. A store mismatch, like any c_type
            // other than 1, 2 or 3, ends with no callback.
            if("5".equals(ticketEntity.getAttach()))
            {
                scanBarCodeView.showCouponTypeTight();
            }else
            {
                if(ticketEntity.getUsable_store().equals(AppManager.getUserLoginInfo().getShopId()))
                {
                    if(TextUtils.isEmpty(ticketEntity.getGoods_id()))
                    {
                        // A missing goods id is reported through getCouponType with a null ticket,
                        // the same path as a failed coupon check.
                        scanBarCodeView.getCouponType(null,"此茅台券未绑定商品，不能进行购买");
                        return;
                    }
                    scanBarCodeView.showMaoTaiInfo(ticketEntity);
                }

            }

        }
    }

    private void getMobileRequest(String mobile) {
        //根据二维码获取会员信息
        if (TextUtils.isEmpty(mobile)) {
            scanBarCodeView.getVipInfo(false,"会员重置成功",null);
            return;
        }

        cancelHttpRequestHandle(getCouponTypeRequest);

        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", AppManager.getUserLoginInfo().getShopId());
        requestParams.put("dynamicCode",mobile);


        getCouponTypeRequest = AppHttpRequests.getInstance().sendRequestPost(HttpContants.BASE_URL_USER, "/qcy/clouderp-pay/api/pay/getDynMemberInfo", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                // Success is reported even when data is empty or fails to parse; the view then
                // gets a UserFaceInfo with these three fields unset. optString gives an empty
                // string for each key that is missing from a parsed object.
                UserFaceInfo userFaceInfo  = new UserFaceInfo();
                String dataInfo = response.optString("data");
                if(!TextUtils.isEmpty(dataInfo)){
                    try {
                        JSONObject jsonObject = new JSONObject(dataInfo);
                        userFaceInfo.setUserId(jsonObject.optString("member_id"));
                        userFaceInfo.setIdCardNo(jsonObject.optString("identity"));
                        userFaceInfo.setMobile(jsonObject.optString("mobile"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                scanBarCodeView.getVipInfo(true,"获取会员信息成功", userFaceInfo);
            }

            @Override
            public void onError(String code, String msg) {

                scanBarCodeView.getVipInfo(false,msg, null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                scanBarCodeView.getVipInfo(false,"网络异常",null);

            }
        });

    }
}
