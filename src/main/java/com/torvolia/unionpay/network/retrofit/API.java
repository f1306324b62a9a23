/*
 * Retrofit interface listing the server calls. Most are form POSTs whose @Field values Retrofit
 * puts into a FormBody, and AuthInterceptor then signs that body. Results arrive as an RxJava
 * Single (one value or an error), a Completable (completion only), or, for syncRefreshToken, a
 * Call. Relative paths resolve against the Retrofit base URL, while the one absolute URL replaces
 * it.
 */
package com.torvolia.unionpay.network.retrofit;

import com.torvolia.unionpay.bean.AdvVideoInfo;
import com.torvolia.unionpay.bean.CommodityChoiceEntity;
import com.torvolia.unionpay.bean.TokenInfo;
import com.torvolia.unionpay.network.response.IntegralRecordResponse;
import com.torvolia.unionpay.network.response.LoginUserInfo;
import com.torvolia.unionpay.network.retrofit.jsonconverter.CodeOk;
import com.torvolia.unionpay.network.retrofit.jsonconverter.CodeOk_200;
import com.torvolia.unionpay.network.retrofit.jsonconverter.JsonPath;
import com.torvolia.unionpay.network.retrofit.model.result.SaveSrockResult;
import com.greendao.dblib.bean.MakeProdStockInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.ValuableAffEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface API {
/* BASE*/
    @FormUrlEncoded
    @JsonPath
    @POST("/qcy/clouderp-store/api/shop/getShopInfo")
    Single<ShopsInfo> getShopInfoById(@Field("shopId") String shopId);

    /**
     * Form POST carrying only phone. It returns the same ShopsInfo type as getShopInfoById but is
     * also marked CodeOk_200.
     */
    @FormUrlEncoded
    @CodeOk_200
    @JsonPath
    @POST("/qcy/clouderp-admin/ktCommon/singleLogin")
    Single<ShopsInfo> getSsoToken(@Field("phone") String phone);

    /**
     * GET with no parameters. Its path contains the refresh-token segment, so AuthInterceptor
     * swaps the Bearer Authorization header for Refresh plus the stored refresh token. Having no
     * query parameter, it only gains headers.
     */
    @GET("/qcy/clouderp-uc/v1.0/open-src/app/refresh/token")
    @JsonPath
    Single<TokenInfo> refreshToken();

    /**
     * Same endpoint and header treatment as refreshToken, but returned as a Call so a caller can
     * execute() it on the current thread instead of subscribing.
     */
    @GET("/qcy/clouderp-uc/v1.0/open-src/app/refresh/token")
    @JsonPath
    Call<TokenInfo> syncRefreshToken();

    /* =====广告===== **/


    @FormUrlEncoded
    @JsonPath
    @POST("/qcy/clouderp-common/api/common/link/getAdvList")
    Single<List<AdvVideoInfo>> getAdvList(@Field("shopId") String shopId,
                                          @Field("linkGroupId") String linkGroupId);

    /**
     * Sends only takeId; as a Completable it reports success or error and parses no result.
     */
    @FormUrlEncoded
    @POST("/qcy/clouderp-admin/pos/saveDShopLossProfit")
    Completable saveDShopLossProfit(@Field("takeId") String takeId);

    /**
     * Every entry of map becomes one form field, and Retrofit rejects a null key or value. The
     * reply stays an untyped Object.
     */
    @FormUrlEncoded
    @POST("/qcy/clouderp-store/api/shop/saveMachineInfoPerhour")
    Single<Object> saveMachineInfo(@FieldMap Map<String, String> map);

    /**
     * An absolute URL, so Retrofit ignores the base URL here. As a GET without a query parameter,
     * it only gains AuthInterceptor's headers.
     */
    @GET("https://www.baidu.com/")
    Single<Object> loadBaiDu();

    /**
     * All seven filters travel as strings, so page, limit and the dates must be formatted by the
     * caller. The signature sorts them by name, but the body keeps this order.
     */
    @FormUrlEncoded
    @JsonPath
    @POST("/qcy/clouderp-store/api/commodity/getIntegralMallChangeList")
    Single<IntegralRecordResponse> getIntegralMallChangeList(@Field("page") String page,
                                                             @Field("limit") String limit,
                                                             @Field("orderNo") String orderNo,
                                                             @Field("shopId") String shopId,
                                                             @Field("status") String status,
                                                             @Field("beginDate") String beginDate,
                                                             @Field("endDate") String endDate);

    /**
     * Only shopId is sent; the reply is parsed as a list of CommodityChoiceEntity.
     */
    @FormUrlEncoded
    @JsonPath
    @POST("/qcy/clouderp-store/api/shop/getMTExchangeQuantity")
    Single<List<CommodityChoiceEntity>> getMTExchangeQuantity(@Field("shopId") String shopId);

    /**
     * Sends dynamicCode with areaId and returns the reply as a raw String.
     */
    @FormUrlEncoded
    @JsonPath
    @POST("/qcy/clouderp-pay/api/pay/getMemberMobile")
    Single<String> getMemberMobile(@Field("dynamicCode") String dynamicCode,
                                   @Field("areaId") String areaId);

    /**
     * Looks up by orderId alone, like getPreciousInfoByOrderId below, but parses into
     * ShopDetelInfo items.
     */
    @FormUrlEncoded
    @JsonPath
    @POST("/qcy/clouderp-store/api/commodity/getOrderCommodityInfo")
    Single<List<ShopDetelInfo>> getOrderCommodityInfo(@Field("orderId") String orderId);

    @FormUrlEncoded
    @JsonPath
    @POST("/qcy/clouderp-store/api/shop/getPreciousInfoByOrderId")
    Single<List<ValuableAffEntity>> getPreciousInfoByOrderId(@Field("orderId") String orderId);

    /**
     * Field names must match the server form keys exactly as written, including stateDate.
     */
    @FormUrlEncoded
    @JsonPath
    @POST("/qcy/clouderp-pay/api/pay/getStradeSummary")
    Single<String> getStradeSummary(@Field("shopId") String shopId,
                                    @Field("stateDate") String stateDate);

    /**
     * Takes the same takeId field as subGoodsTakeStock and upTakeSrock, plus shopId.
     */
    @FormUrlEncoded
    @JsonPath
    @POST("/qcy/clouderp-admin/ktTakeStockItem/quTakeStockItem")
    Single<List<ShopDetelInfo>> getTakeStockDetails(@Field("shopId") String shopId,
                                                    @Field("takeId") String takeId);

    /**
     * All five filters are plain strings, with beginTime and endTime bounding the search.
     */
    @FormUrlEncoded
    @JsonPath
    @POST("/qcy/clouderp-admin/ktTakeStock/quTakeSrock")
    Single<List<MakeProdStockInfo>> quTakeSrock(@Field("shopId") String shopId,
                                                @Field("userName") String userName,
                                                @Field("beginTime") String beginTime,
                                                @Field("endTime") String endTime,
                                                @Field("status") String status);

    /**
     * Returns a SaveSrockResult built from userId, shopId and type.
     */
    @FormUrlEncoded
    @JsonPath
    @POST("/qcy/clouderp-admin/ktTakeStock/saveTakeSrock")
    Single<SaveSrockResult> saveTakeSrock(@Field("userId") String userId,
                                          @Field("shopId") String shopId,
                                          @Field("type") String type);

    /**
     * prodList is one string field, so the caller must serialize the product list. This is the
     * only call marked CodeOk with "20000", and its result is typed as LoginUserInfo.
     */
    @FormUrlEncoded
    @CodeOk("20000")
    @JsonPath
    @POST("/qcy/clouderp-store/api/shop/saveInstock")
    Single<LoginUserInfo> stockGoodsSubmit(@Field("prodList") String prodList,
                                           @Field("userId") String userId,
                                           @Field("shopId") String shopId,
                                           @Field("totalPrice") String totalPrice);

    /**
     * Posts one counted item per call, with takeNumber and barCode sent as strings; the reply is a
     * raw String.
     */
    @FormUrlEncoded
    @JsonPath
    @POST("/qcy/clouderp-admin/ktTakeStockItem/saveTakeSrockItem")
    Single<String> subGoodsTakeStock(@Field("shopId") String shopId,
                                     @Field("takeId") String takeId,
                                     @Field("takeNumber") String takeNumber,
                                     @Field("barCode") String barCode);

    /**
     * Sends takeId and, as a Completable, reports only completion or error.
     */
    @FormUrlEncoded
    @POST("/qcy/clouderp-admin/ktTakeStock/upTakeSrock")
    Completable upTakeSrock(@Field("takeId") String takeId);

}
