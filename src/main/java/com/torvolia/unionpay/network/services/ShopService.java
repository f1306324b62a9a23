/*
 * Exposes shop, member, product and sales-statistics requests as RxJava types built on
 * AppHttpRequests. Several methods read the current shop from AppManager and from the local
 * ShopsInfo store to fill request parameters, and getShopList writes fetched shops into that
 * store. Methods that use AppHttpCallBack inspect the raw JSON themselves, while those that use
 * SimpleHttpCallback receive the data string and parse it with the shared Gson. The statistics
 * calls share one period-to-selectType mapping and the same four parameters, and the last two
 * cancel their HTTP request when the subscriber disposes.
 */
package com.torvolia.unionpay.network.services;

import android.text.TextUtils;

import com.torvolia.unionpay.bean.ProdTypeInfoBean;
import com.torvolia.unionpay.bean.vo.PosRevenueInfoVo;
import com.torvolia.unionpay.bean.vo.PosSaleInfoVo;
import com.torvolia.unionpay.bean.vo.TopGoods;
import com.torvolia.unionpay.fragments.businessinfo.PeriodType;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.model.adapter.SimpleHttpCallback;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.UserFaceInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopService {


    /**
     * 根据手机号码 获取会员信息
     */
    public static Single<UserFaceInfo> getVipInfo(String mobile) {

        // This runs when the method is called, before subscription. The shop record for the
        // logged-in user's shopId must already be stored, because its isZhiYing flag is read
        // directly to set zyFlag to "1" or "0".
        String shopId = AppManager.getUserInfo().getShopId();
        ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);

        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", mobile);
        requestParams.put("shopId", shopId);
        requestParams.put("zyFlag", shopInfo.isZhiYing() ? "1" : "0");
        requestParams.put("pageIndex", 1);
        // Only the first page of up to five members is requested, and only the first match is
        // emitted.
        requestParams.put("pageSize", 5);
        requestParams.put("thirdSource", "face");

        return Single.create(emitter -> {

            AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-uc/api/user/getShopMember", requestParams, new AppHttpCallBack() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        List<UserFaceInfo> list = AppManager.GsonToList(response.getString("data"), UserFaceInfo.class);
                        if (list != null && list.size() > 0) {
                            emitter.onSuccess(list.get(0));
                        } else {
                            // Finding no matching member is not an error: an empty UserFaceInfo is
                            // emitted instead, so callers must check its fields to detect a miss.
                            emitter.onSuccess(new UserFaceInfo());

                        }
                    } catch (JSONException e) {
                        emitter.onError(new Throwable("获取会员信息失败"));
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(String responseCode, String responseMsg) {
                    emitter.onError(new Throwable(responseMsg));
                }

                @Override
                public void onFailure(int responseCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    emitter.onError(new Throwable("网络异常"));
                }
            });


        });
    }


    /**
     * 获取店铺列表
     */
    public static Completable getShopList(String userId) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        // The request is sent on subscription. The shop list is stored locally before onComplete,
        // so downstream work can read it from ShopsInfoDaoInstance right away.
        return Completable.create(emitter -> AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/getshopList", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String code = response.getString("code");
                    // Success needs all four of these: code "000", a data key, a non-empty data
                    // string, and a parsed list with at least one shop. Any other outcome falls
                    // through to the 获取店铺列表失败 error below.
                    if ("000".equals(code) && response.has("data")) {
                        String json = response.getString("data");
                        if (!TextUtils.isEmpty(json)) {
                            final TypeToken<List<ShopsInfo>> typeToken = new TypeToken<List<ShopsInfo>>() {
                            };
                            final List<ShopsInfo> list;
                            list = AppManager.getGson().fromJson(json, typeToken.getType());
                            if (list != null && list.size() > 0) {
                                ShopsInfoDaoInstance.getInstance().insertShopsInfoList(list);
                                emitter.onComplete();
                                return;
                            }

                        }
                    }
                    emitter.onError(new Throwable("获取店铺列表失败"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON read failure is forwarded as the original exception rather than as a
                    // wrapped message.
                    emitter.onError(e);
                }
            }

            @Override
            public void onError(String responseCode, String responseMsg) {
                emitter.onError(new Throwable(responseMsg));
            }

            @Override
            public void onFailure(int responseCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emitter.onError(new Throwable("网络异常"));
            }
        }));

    }

    /**
     * 获取产品数据
     */
    public static Observable<List<ProductInfo>> getProductList() {
        // Emits one product list per product type, in the order the server returns the types, then
        // completes; an empty type list produces only onComplete.
        return Observable.create(emitter -> {

            String url = "/qcy/clouderp-goods/api/product/getShopProductTypeList";
            // The shopId here comes from the login info, while getVipInfo and getPosSaleStatistics
            // read it from getUserInfo().
            RequestParams params = new RequestParams("shopId", AppManager.getUserLoginInfo().getShopId());
            AppHttpRequests.getInstance().sendUserRequestPost(url, params, new SimpleHttpCallback() {
                @Override
                public void onSuccess(String data) {
                    final TypeToken<List<ProdTypeInfoBean>> typeToken = new TypeToken<List<ProdTypeInfoBean>>() {
                    };

                    List<ProdTypeInfoBean> infoBeans;
                    infoBeans = AppManager.getGson().fromJson(data, typeToken.getType());
                    for (ProdTypeInfoBean b : infoBeans) {
                        emitter.onNext(b.getData());
                    }
                    emitter.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    emitter.onError(e);
                }
            });

        });
    }


    /**
     * Requests sales statistics for the current shop over the given period. Parameters are built
     * when the method is called, not on subscription, so a resubscribed Single reuses them.
     */
    public static Single<List<PosSaleInfoVo>> getPosSaleStatistics(PeriodType periodType) {

        String shopId = AppManager.getUserInfo().getShopId();
        ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);

        RequestParams requestParams = new RequestParams();
        // Uses the same mapping as getPeriodParamValue: day gives hh24, week gives D, month gives
        // dd and year gives mm. A null periodType throws NullPointerException from the switch.
        String selectType = "";
        switch (periodType) {
            case day:
                selectType = "hh24";
                break;
            case week:
                selectType = "D";
                break;
            case month:
                selectType = "dd";
                break;
            case year:
                selectType = "mm";
                break;
        }

        requestParams.put("selectType", selectType);
        requestParams.put("userType", shopInfo.getEmpType());
        // Falls back to the logged-in user's id when the stored shop has no userId.
        requestParams.put("userId", shopInfo.getUserId() == null ? AppManager.getUserInfo().getUserId() : shopInfo.getUserId());
        requestParams.put("shopId", shopInfo.getShopId());

        return Single.create(emitter -> {
            AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/commodity/getPosSaleStatistics", requestParams, new SimpleHttpCallback() {
                @Override
                public void onSuccess(String data) {
                    List<PosSaleInfoVo> result = AppManager.getGson().fromJson(data, new TypeToken<List<PosSaleInfoVo>>() {
                    }.getType());
                    emitter.onSuccess(result);
                }

                @Override
                public void onError(Throwable e) {
                    emitter.onError(e);
                }
            });
        });
    }


    /**
     * Maps a PeriodType to the selectType value sent to the statistics endpoints; for example,
     * week gives "D". A constant not listed returns the empty string, and null throws
     * NullPointerException.
     */
    private static String getPeriodParamValue(PeriodType periodType) {
        String paramValue = "";
        switch (periodType) {
            case day:
                paramValue = "hh24";
                break;
            case week:
                paramValue = "D";
                break;
            case month:
                paramValue = "dd";
                break;
            case year:
                paramValue = "mm";
                break;
        }
        return paramValue;
    }


    /**
     * Unlike getPosSaleStatistics, the caller supplies userId and the shop, and the parameters are
     * rebuilt on each subscription.
     */
    public static Single<List<PosRevenueInfoVo>> getPosRevenueStatistics(PeriodType periodType, String userId, final ShopsInfo shopInfo) {
        return Single.create(emitter -> {

            RequestParams requestParams = new RequestParams();
            String selectType = getPeriodParamValue(periodType);
            requestParams.put("selectType", selectType);
            requestParams.put("userType", shopInfo.getEmpType());
            requestParams.put("userId", userId);
            requestParams.put("shopId", shopInfo.getShopId());

            RequestHandle handle = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/commodity/getRevenueStatistics?", requestParams, new SimpleHttpCallback() {
                @Override
                public void onSuccess(String data) {
                    List<PosRevenueInfoVo> result = AppManager.getGson().fromJson(data, new TypeToken<List<PosRevenueInfoVo>>() {
                    }.getType());
                    emitter.onSuccess(result);
                }

                @Override
                public void onError(Throwable e) {
                    emitter.onError(e);
                }
            });
            // Disposing the subscriber cancels the in-flight HTTP request through its
            // RequestHandle, with interruption allowed.
            emitter.setCancellable(() -> handle.cancel(true));
        });
    }

    /**
     * boardType picks the ranking endpoint: 1 for categories, 2 for brands and 3 for brand profit.
     */
    public static Single<List<TopGoods>> getPosTopGoodsStatistics(PeriodType periodType, String userId, final ShopsInfo shopInfo, int boardType) {
        return Single.create(emitter -> {

            RequestParams requestParams = new RequestParams();
            String selectType = getPeriodParamValue(periodType);
            requestParams.put("selectType", selectType);
            requestParams.put("userType", shopInfo.getEmpType());
            requestParams.put("userId", userId);
            requestParams.put("shopId", shopInfo.getShopId());

            String url;
            switch (boardType) {
                case 1:
                    url = "/qcy/clouderp-store/api/commodity/getCategoryTop10";
                    break;
                case 2:
                    url = "/qcy/clouderp-store/api/commodity/getBrandTop10";
                    break;
                case 3:
                    url = "/qcy/clouderp-store/api/commodity/getBrandProfitTop10";
                    break;
                default:
                    // This is thrown inside the create callback, so RxJava delivers it to the
                    // subscriber as an error and no request is sent.
                    throw new RuntimeException("Error boardType: " + boardType);
            }

            RequestHandle handle = AppHttpRequests.getInstance().sendUserRequestPost(url, requestParams, new SimpleHttpCallback() {
                @Override
                public void onSuccess(String data) {
                    List<TopGoods> result = AppManager.getGson().fromJson(data, new TypeToken<List<TopGoods>>() {
                    }.getType());
                    emitter.onSuccess(result);
                }

                @Override
                public void onError(Throwable e) {
                    emitter.onError(e);
                }
            });

            // As in getPosRevenueStatistics, disposing cancels the pending request.
            emitter.setCancellable(() -> handle.cancel(true));
        });
    }
}
