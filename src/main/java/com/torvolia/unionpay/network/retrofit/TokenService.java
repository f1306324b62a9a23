/*
 * Builds one shared Retrofit client for the app's user-side HTTP endpoints and declares those
 * endpoints as RxJava Single methods in a nested interface. instance() creates the single
 * TokenService the first time it is asked for. buildRetrofit builds an OkHttp client whose
 * interceptors handle the base URL, the token, auth, logging and timeouts, in that order. It then
 * wraps that client in Retrofit with an RxJava2 call adapter and the NewerAppGsonConverterFactory
 * converter. Api declares the endpoints: logins, store product and stock queries, cigarette mall
 * cart and orders, payments, shop staff, shift statistics, and log or offline-data uploads.
 */
package com.torvolia.unionpay.network.retrofit;

import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.bean.AppIconInfo;
import com.torvolia.unionpay.bean.CustBindInfo;
import com.torvolia.unionpay.bean.HeadlineInfo;
import com.torvolia.unionpay.bean.HomeRecommendInfo;
import com.torvolia.unionpay.bean.InStockGoodInfo;
import com.torvolia.unionpay.bean.InStockOrderInfo;
import com.torvolia.unionpay.bean.InfoPushEntity;
import com.torvolia.unionpay.bean.InfoWrapEntity;
import com.torvolia.unionpay.bean.MerchantPayStateInfo;
import com.torvolia.unionpay.bean.PageList;
import com.torvolia.unionpay.bean.PayMethodInfo;
import com.torvolia.unionpay.bean.QCCgtOrderDetails;
import com.torvolia.unionpay.bean.QCCgtOrderSummaryInfo;
import com.torvolia.unionpay.bean.QCCgtProduct;
import com.torvolia.unionpay.bean.QCH5Response;
import com.torvolia.unionpay.bean.ShopEmpInfo;
import com.torvolia.unionpay.bean.ShopMasterInfo;
import com.torvolia.unionpay.bean.ShopQrcodeInfo;
import com.torvolia.unionpay.bean.TypeInfo;
import com.torvolia.unionpay.bean.vo.ShoppingCarGoods;
import com.torvolia.unionpay.bean.vo.StockProductInfo;
import com.torvolia.unionpay.coremodel.data.entities.ProductFilter;
import com.torvolia.unionpay.mainv1.order.mall.QCCgtMallService;
import com.torvolia.unionpay.mainv1.settings.net.InoutStatisticsResponse;
import com.torvolia.unionpay.mainv1.settings.net.ShiftRecord;
import com.torvolia.unionpay.mainv1.settings.net.TypeStatisticsResponse;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.network.response.LoginUserInfo;
import com.torvolia.unionpay.network.response.vo.PageListData;
import com.torvolia.unionpay.network.retrofit.jsonconverter.CodeOk;
import com.torvolia.unionpay.network.retrofit.jsonconverter.CodeOk_200;
import com.torvolia.unionpay.network.retrofit.jsonconverter.JsonPath;
import com.torvolia.unionpay.network.retrofit.jsonconverter.NewerAppGsonConverterFactory;
import com.torvolia.unionpay.network.retrofit.request.PojoParams;
import com.torvolia.unionpay.network.retrofit.response.CommonPageResponse;
import com.torvolia.unionpay.network.retrofit.timeout.TimeoutInterceptor;
import com.torvolia.unionpay.util.LogUtil;
import com.greendao.dblib.bean.ProductExchangeInfo;
import com.greendao.dblib.bean.ScreenSaverInfo;
import com.greendao.dblib.bean.ServerSaleOrderInfo;
import com.greendao.dblib.bean.UnCodeGroupInfo;

import io.reactivex.Single;

import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Typed over Api so the generic base works with this interface, and supplies its Retrofit setup
 * through the two overrides below.
 */
public class TokenService extends AppApiService<TokenService.Api> {

    /**
     * Holds the one shared TokenService once instance() has run, and stays null until then.
     */
    private static TokenService instance;

    /**
     * Private, so instance() is the only way to get an object. It just defers to the AppApiService
     * constructor.
     */
    private TokenService() {
        super();
    }

    /**
     * The first call builds the service and stores it in the static field. Every later call
     * returns that same object.
     */
    public static TokenService instance() {
        if (instance == null) {
            instance = new TokenService();
        }

        return instance;
    }

    /**
     * Puts together the HTTP stack for every Api call: a logging interceptor, an OkHttp client
     * with 60-second connect, read and write timeouts and five application interceptors, and a
     * Retrofit instance on top of that client.
     */
    @Override
    protected Retrofit buildRetrofit() {
        HttpLoggingInterceptor loggingInterceptor;
        // Each log line OkHttp hands over is decoded from URL encoding before it goes to LogUtil
        // under the tag response. This lets percent-encoded query values, such as the JSON in the
        // query parameter, show up readable.
        loggingInterceptor = new HttpLoggingInterceptor(s -> {
            try {
                // Two rewrites run before URLDecoder.decode. First, a percent sign not followed by
                // two hex digits becomes %25, so 50%off turns into 50%25off and decodes back to
                // 50%off instead of making the decoder throw. Second, each plus becomes %2B, so
                // a+b decodes to a+b rather than a b. The getBytes call uses the platform default
                // charset before the bytes are read back as UTF-8.
                LogUtil.info("response", URLDecoder.decode(new String(s.getBytes(),"UTF-8").replaceAll("%(?![0-9a-fA-F]{2})", "%25")
                        .replaceAll("\\+", "%2B"), "UTF-8"));
            } catch (Exception e) {
                // Any failure here, such as an unsupported charset or a malformed escape that
                // still gets through, is printed and that log line is dropped. The HTTP call
                // itself is not affected.
                e.printStackTrace();
            }
        });
        // At BASIC level, only the request and response lines of every call through this client
        // go to LogUtil; headers and bodies are left out.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // OkHttp runs application interceptors in the order they are added on the way out, and in
        // reverse order on the way back. So the logger sees the request only after the base-URL,
        // token and auth interceptors have had their turn. TimeoutInterceptor is the last one
        // before the network. Reordering these changes what gets logged and what each interceptor
        // receives.
        OkHttpClient mOkHttpClient =
                new OkHttpClient.Builder().connectTimeout(60L,
                        TimeUnit.SECONDS).readTimeout(60L,
                        TimeUnit.SECONDS).writeTimeout(60L,
                        TimeUnit.SECONDS).addInterceptor(new DynamicBaseUrlInterceptor())
                        .addInterceptor(new TokenInterceptor())
                        .addInterceptor(new AuthInterceptor())
                        .addInterceptor(loggingInterceptor)
                        .addInterceptor(new TimeoutInterceptor()).build();

        // The RxJava2 call adapter is what lets Api methods return Single. PojoParams bodies and
        // every response go through the converter factory, and Retrofit hands it each method's
        // annotations, such as JsonPath, CodeOk and CodeOk_200, when it builds a response
        // converter.
        return new Retrofit.Builder().client(mOkHttpClient)
                .baseUrl(getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(NewerAppGsonConverterFactory.create())
                .build();
    }

    /**
     * Every Api path is resolved against this constant.
     */
    @Override
    protected String getBaseUrl(){
        return HttpContants.BASE_URL_USER;
    }

    public interface Api {

        /**
         * The JSONObject goes out as one URL-encoded query parameter named query. Most GET methods
         * here follow this pattern, passing either a JSONObject or a string the caller has already
         * built.
         */
        @GET("/qcy/clouderp-store/v1.0/plus/get/pay/model/list") @JsonPath
        Single<List<PayMethodInfo>> getPayTypeList(@Query("query") JSONObject jsonObject);

        @POST("/qcy/clouderp-uc/v1.0/open-src/pos/scan/login/check") @JsonPath @CodeOk("20000")
        @FormUrlEncoded
        Single<LoginUserInfo> findRandNumber(@Field("code") String number);

        /**
         * signIn, custPwdLogin, staffLogin and getCustInfoByMobile carry CodeOk_200 rather than
         * CodeOk, each with 20000. The converter receives whichever of the two is present on the
         * method.
         */
        @CodeOk_200("20000") @POST("/qcy/clouderp-uc/v1.0/open-src/app/user/login") @JsonPath
        @FormUrlEncoded
        Single<LoginUserInfo> signIn(@Field("mobile") String mobile, @Field("type") String type,
                                     @Field("code") String smsCode,
                                     @Field("unionPassword") String unionPassword);

        /**
         * 客户编码密码登录
         */
        @CodeOk_200("20000") @POST("/qcy/clouderp-uc/v1.0/open-src/app/user/cust/pwd/login") @JsonPath
        @FormUrlEncoded
        Single<LoginUserInfo> custPwdLogin(@Field("custCode") String custCode,
                                           @Field("custPwd") String custPwd);

        /**
         * Sends the same form fields as signIn plus custCode, with the same CodeOk_200 marker. A
         * null custCode is simply left out of the form.
         */
        @CodeOk_200("20000")@FormUrlEncoded
        @POST("/qcy/clouderp-uc/v1.0/open-src/app/emp/login")
        @JsonPath
        Single<LoginUserInfo> staffLogin(@Field("custCode") String mCustCode,
                                         @Field("mobile") String etPhoneNumber,
                                         @Field("type") String type,
                                         @Field("code") String smsCode,
                                         @Field("unionPassword") String mPassword);


        /**
         * Here the query parameter is a plain string, so the caller must format the JSON text
         * itself before passing it in.
         */
        @GET("/qcy/clouderp-store/v1.0/plus/shop/prod/base/info") @JsonPath
        @CodeOk("20000")
        Single<StockProductInfo> getGoodsById(@Query("query") String code);


        /**
         * Returns every sub type in one list. getGoodsTypeById below takes the same kind of string
         * query and differs only in its path.
         */
        @GET("/qcy/clouderp-store/v1.0/plus/prod/type/sub/list/all") @JsonPath @CodeOk("20000")
        Single<List<TypeInfo>> getAllGoodTypeList(@Query("query") String jsonObject);


        @GET("/qcy/clouderp-store/v1.0/plus/prod/type/sub/list") @JsonPath @CodeOk("20000")
        Single<List<TypeInfo>> getGoodsTypeById(@Query("query") String code);

        /**
         * Carries neither JsonPath nor CodeOk, and the result is typed as Object, so callers get
         * whatever the converter produces for a bare Object. cancelOrder below has the same shape
         * with a different path.
         */
        @PUT("/qcy/clouderp-order/v1.0/sale-order/submit/tobacco/prod/order")
        Single<Object> submitWaitVerifyOrder(@Body PojoParams jsonObject);

        @PUT("/qcy/clouderp-order/v1.0/sale-order/cancel/tobacco/prod/order")
        Single<Object> cancelOrder(@Body PojoParams jsonObject);

        /**
         * Uses CodeOk without JsonPath, unlike getGoodsById, which returns the same
         * StockProductInfo type. The PojoParams body is serialised by the converter factory.
         */
        @POST("/qcy/clouderp-store/v1.0/plus/save/shop/instock")
        @CodeOk("20000")
        @Headers("Content-Type: application/json;charset=UTF-8")
        Single<StockProductInfo> submitStockGoods(@Body PojoParams jsonObject);

        /**
         * The result is a single AppIconInfo tree, not a list.
         */
        @GET("/qcy/clouderp-oc/v1.0/plus/get/app/icon/tree") @JsonPath
        Single<AppIconInfo> getAppIconTree(@Query("query") JSONObject jsonObject);

        /**
         * 获取展播
         */
        @GET("/qcy/clouderp-oc/v1.0/info-slot/cust/column/content/page") @JsonPath
        Single<PageList<HeadlineInfo>> getCommonHeadlineList(@Query("query") JSONObject jsonObject);

        /**
         * 标记已阅
         */
        @PUT("/qcy/clouderp-oc/v1.0/info-slot/cust/column/content/read") @JsonPath
        @Headers("Content-Type: application/json;charset=UTF-8")
        Single<String> markInfoRead(@Body RequestBody body);

        /**
         * 获取app首页推荐
         */
        @GET("/qcy/clouderp-order/v1.0/plus/get/prod/recommend/list") @JsonPath
        Single<List<HomeRecommendInfo>> getRecommendList(@Query("query") JSONObject jsonObject);

        /******************************* 日结 ***********************************/
        /**
         * 日结提交 /clouderp-oc/v1.0/plus/save/shop/handingoff/user
         */
        @POST("/qcy/clouderp-oc/v1.0/plus/save/shop/handingoff/user") @CodeOk("20000")
        @Headers("Content-Type: application/json;charset=UTF-8")
        Single<Object> submitShift(@Body PojoParams jsonObject);

        /**
         * 日结 交接班记录 /clouderp-oc/v1.0/plus/shop/handing/off/user/page
         */

        @CodeOk("20000")
        @JsonPath
        @GET("/qcy/clouderp-oc/v1.0/plus/shop/handing/off/user/page")
        Single<CommonPageResponse<ShiftRecord>> getInShiftRecord(@Query("query") String param);

        /**
         * 今日销售
         */
        @GET("/qcy/clouderp-store/v1.0/plus/query/prod/order/and/detail") @JsonPath
        Single<List<ServerSaleOrderInfo>> getTodaySaleOrder(@Query("query") JSONObject jsonObject);

        /**
         * 入库订单
         */
        @GET("/qcy/clouderp-store/v1.0/plus/shop/instock/page") @JsonPath
        Single<PageList<InStockOrderInfo>> getInStockList(@Query("query") JSONObject jsonObject);

        /**
         * 入库详情
         */
        @GET("/qcy/clouderp-store/v1.0/plus/shop/instock/detail/page") @JsonPath
        Single<PageList<InStockGoodInfo>> getInStockDetail(@Query("query") JSONObject jsonObject);

        /**
         * 默认展开的推送信息
         */
        @JsonPath
        @GET("/qcy/clouderp-oc/v1.0/info-slot/cust/column/content/detail")
        Single<InfoPushEntity> getInfoDetailById2(@Query("query") JSONObject jsonObject);

        /**
         * 根据id获取明细
         */
        @JsonPath
        @GET("/qcy/clouderp-oc/v1.0/info-slot/cust/column/content/detail")
        Single<InfoPushEntity> getInfoDetailById(@Query("query") JSONObject jsonObject);

        /**
         * 获取pos客户端显示画面
         */
        @GET("/qcy/clouderp-oc/v1.0/plus/pos/page/headline/slot/info") @JsonPath
        Single<InfoWrapEntity<HeadlineInfo>> getHeadLineInfoList(@Query("query") JSONObject jsonObject);

        /**
         * The mobile number goes in the form body of a POST. getCustInfoByShopId below returns the
         * same CustBindInfo type from a GET keyed by a query object.
         */
        @POST("/qcy/clouderp-uc/v1.0/open-src/get/bind/cust/by/localmobile")
        @CodeOk_200("20000")@JsonPath
        @FormUrlEncoded
        Single<CustBindInfo> getCustInfoByMobile(@Field("localMobile") String localMobile);

        /**
         * No CodeOk marker here, unlike the mobile-based lookup above.
         */
        @GET("/qcy/clouderp-store/v1.0/plus/get/bind/cust/by/shop/id") @JsonPath
        Single<CustBindInfo> getCustInfoByShopId(@Query("query") JSONObject jsonObject);

        /**
         * 上传日志数据
         */
        @POST("/qcy/clouderp-log/v1.0/collector/log/app/batch")
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @JsonPath
        Single<Boolean>  uploadLogData(@Body RequestBody params);

        /**
         * 卷烟mall，获取烟页面分类信息
         */
        @GET("/qcy/clouderp-order/v1.0/sale-order/tobacco/prod/type/list") @JsonPath
        Single<List<QCCgtMallService.CgtProductType>> getTobaccoGoodsType();

        /**
         * 获取烟页面mfrs
         */
        @GET("/qcy/clouderp-order/v1.0/sale-order/tobacco/mfr/list") @JsonPath
        Single<List<QCCgtMallService.CgtProductMfr>> getTobaccoGoodsmfrs(@Query("query") String param);

        /**
         * 获取烟页面热门搜索
         */
        @GET("/qcy/clouderp-order/v1.0/sale-order/tobacco/hot/search/list") @JsonPath
        Single<List<String>> getTobaccoHotType();

        /**
         * 按条件搜索
         */
        @POST("/qcy/clouderp-order/v1.0/sale-order/tobacco/prod/purchase/list") @JsonPath
        Single<List<QCCgtProduct>> getTobaccoGoodsList(@Body PojoParams jsonObject);

        /**
         * 卷烟商城购车信息
         */
        @GET("/qcy/clouderp-order/v1.0/sale-order/tobacco/prod/purchase/count") @JsonPath
        Single<QCCgtMallService.CgtLimitInfo> getTobaccoLimit(@Query("query") String param);

        /**
         * 获取卷烟商城价格区间
         */
        @POST("/qcy/clouderp-order/api/cgt/order/getProductFilter")
        @CodeOk_200(value = "000")
        @JsonPath
        Single<List<ProductFilter>> getTobaccoPriceRange();

        /**
         * 保存卷烟订单
         */
        @POST("/qcy/clouderp-order/v1.0/sale-order/save/tobacco/prod/order")
        @Headers("Content-Type: application/json;charset=UTF-8")
        @JsonPath
        Single<String> saveCgtOrder(@Body PojoParams jsonObject);

        /**
         * 查询卷烟订单详情
         */
        @GET("/qcy/clouderp-order/v1.0/sale-order/get/tobacco/prod/order/detail") @JsonPath
        @Headers("Content-Type: application/json;charset=UTF-8")
        Single<QCCgtOrderDetails> getCgtOrderDetails(@Query("query") String param);

        /**
         * 卷烟订单列表
         */
        @GET("/qcy/clouderp-order/v1.0/sale-order/get/tobacco/prod/order/page") @JsonPath
        @Headers("Content-Type: application/json;charset=UTF-8")
        Single<PageListData<QCCgtOrderSummaryInfo>> getCgtOrderList(@Query("query") String param);

        /**
         * 查询烟草用户是否通过实名认证
         */
        @POST("/qcy/clouderp-order/v1.0/tobacco/xsm/order/check") @JsonPath
        @Headers("Content-Type: application/json;charset=UTF-8")
        Single<Object> cgtOrderCheck(@Body PojoParams jsonObject);

        /**
         * 获取待支付的订单信息
         */
        @POST("/qcy/clouderp-pay/v1.0/plus/qcpay/cash/desk") @JsonPath
        @Headers("Content-Type: application/json;charset=UTF-8")
        Single<QCH5Response> getQCPayH5(@Body PojoParams jsonObject);

        /**
         * 校验订单支付状态
         */
        @POST("/qcy/clouderp-pay/v1.0/plus/qcpay/order/status/check") @JsonPath
        @Headers("Content-Type: application/json;charset=UTF-8")
        Single<Object> cgtOrderPayCheck(@Body PojoParams jsonObject);

        /**
         * Takes a ready-made RequestBody, so Retrofit sends it unchanged and the converter is not
         * used on the request side. The JSON content-type and accept headers are fixed on the
         * method.
         */
        @POST("/qcy/clouderp-store/v1.0/plus/upload/offline/shop/data")
        @Headers({"Content-Type: application/json","Accept: application/json"})
        @JsonPath
        Single<String> uploadOfflineData(@Body RequestBody params);

        /**
         * 获取店员
         */
        @GET("/qcy/clouderp-store/v1.0/plus/get/shop/emp/page") @JsonPath
        Single<PageList<ShopEmpInfo>> getShopEmpList(@Query("query") JSONObject jsonObject);

        /**
         * 获取管理员信息
         */
        @GET("/qcy/clouderp-store/v1.0/plus/get/master/shop/emp") @JsonPath
        Single<ShopMasterInfo> getShopMasterInfo(@Query("query") JSONObject jsonObject);

        /**
         * 删除店员
         */
        @HTTP(method = "DELETE", path = "/qcy/clouderp-store/v1.0/plus/del/shop/emp", hasBody = true)
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        Single<Object> deleteShopEmp(@Body RequestBody params);

        /**
         * The Boolean result is whatever the converter extracts from the response, not the HTTP
         * status of the call.
         */
        @PUT("/qcy/clouderp-store/v1.0/plus/update/shop/emp") @JsonPath
        @Headers("Content-Type: application/json;charset=UTF-8")
        Single<Boolean> updateShopEmp(@Body RequestBody body);

        /**
         * 获取购物车卷烟列表
         */
        @JsonPath
        @GET("/qcy/clouderp-order/v1.0/sale-order/get/shopping/cart/tobacco/prod/list")
        Single<List<QCCgtProduct>> getShoppingCarGoods(@Query("query") String params);

        /**
         * 从购物车中删除卷烟
         */
        @HTTP(method = "DELETE", path = "/qcy/clouderp-order/v1.0/sale-order/del/shopping/cart/tobacco/prod", hasBody = true)
        @Headers("Content-Type: application/json;charset=UTF-8")
        Single<Object> deleteShoppingCarGoods(@Body  PojoParams jsonObject);


        /**
         * This PUT returns a list of strings. The save, reset and clear cart calls below return
         * Object and carry no JsonPath marker.
         */
        @JsonPath
        @PUT("/qcy/clouderp-order/v1.0/sale-order/update/shopping/cart/tobacco/prod")
        Single<List<String>> updateShoppingCarGoods(@Body  PojoParams jsonObject);

        /**
         * Batch save of several cart items. resetShoppingCarGoods below posts the same body type
         * to a clear-then-save batch path.
         */
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("/qcy/clouderp-order/v1.0/sale-order/save/shopping/cart/tobacco/prod/batch")
        Single<Object> saveGoodsList2ShoppingCar(@Body  PojoParams jsonObject);

        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("/qcy/clouderp-order/v1.0/sale-order/clear/save/shopping/cart/tobacco/prod/batch")
        Single<Object> resetShoppingCarGoods(@Body  PojoParams jsonObject);

        @HTTP(method = "DELETE", path = "/qcy/clouderp-order/v1.0/sale-order/clear/shopping/cart/tobacco/prod", hasBody = true)
        @Headers("Content-Type: application/json;charset=UTF-8")
        Single<Object> clearShoppingCarGoods(@Body  PojoParams jsonObject);

        /**
         * Single-item counterpart of saveGoodsList2ShoppingCar. It posts to the same path without
         * the batch suffix.
         */
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("/qcy/clouderp-order/v1.0/sale-order/save/shopping/cart/tobacco/prod")
        Single<Object> saveGoods2ShoppingCar(@Body PojoParams pojoParams);

        /**
         * Posts to the one-click add check path and reads the JsonPath-selected part of the
         * response as a list of ShoppingCarGoods.
         */
        @JsonPath
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("/qcy/clouderp-order/v1.0/sale-order/oneclick/add/check")
        Single<List<ShoppingCarGoods>> getShoppingCarUnSetEnoughGoods(@Body PojoParams jsonObject);

        /**
         * PUT counterpart of saveCgtOrder, with the same body type and String result but a
         * different path.
         */
        @JsonPath
        @Headers("Content-Type: application/json;charset=UTF-8")
        @PUT("/qcy/clouderp-order/v1.0/sale-order/update/tobacco/prod/order")
        Single<String> updateCgtOrder(@Body PojoParams jsonObject);

        /**
         * 变更商品信息
         */
        @JsonPath
        @Headers("Content-Type: application/json;charset=UTF-8")
        @PUT("/qcy/clouderp-store/v1.0/plus/update/shop/prod")
        Single<String> updateProduct(@Body RequestBody body);

        /**
         * 获取商品redis信息和cgt推荐商品信息
         */
        @GET("/qcy/clouderp-store/v1.0/plus/prod/exchange/quantity/list") @JsonPath
        Single<List<ProductExchangeInfo>> getExchangeList(@Query("query") JSONObject obj);

        /**
         * 盘库维护
         */
        @POST("/qcy/clouderp-store/v1.0/stock/save/take/stock")
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        Single<Object> takeStock(@Body RequestBody params);

        /**
         * 获取唯一码
         */
        @POST("/qcy/clouderp-store/v1.0/uncode/prod/group")
                @Headers({"Content-Type: application/json", "Accept: application/json"})
                @JsonPath
        Single<String> createUnCodeGroup(@Body RequestBody request);

        /**
         * 获取唯一码列表
         */
        @GET("/qcy/clouderp-store/v1.0/uncode/prod/group/page")
        @JsonPath
        Single<PageList<UnCodeGroupInfo>> getUnCodeGroupList(@Query("query") JSONObject request);

        /**
         * 通知文件下载成功
         */
        @POST("/qcy/clouderp-file/v1.0/upload/download/file/success")
                @Headers({"Content-Type: application/json", "Accept: application/json"})
                @JsonPath
        Single<Boolean> noticeDownloadSuccess(@Body RequestBody request);

        /**
         * 同步商品信息
         */
        @POST("/qcy/clouderp-terminal/v1.0/sync/prod/info")
                @Headers({"Content-Type: application/json", "Accept: application/json"})
                @JsonPath
        Single<String> getDataSyncState(@Body RequestBody request);

        /**
         * 卷烟销量排行
         */
        @JsonPath
        @GET("/qcy/clouderp-store/v1.0/plus/prod/sales/ranking/page")
        @CodeOk("20000")
        Single<CommonPageResponse<ScreenSaverInfo>> getCigaretteSalesRanking(@Query("query") String req);

        /**
         * 日结统计查询支付类型交易金额
         */
        @GET("/qcy/clouderp-store//v1.0/plus/hoff/prod/order/pay/type/statistics") @CodeOk("20000") @JsonPath
        Single<List<TypeStatisticsResponse>> getInTypeStatistics(@Query("query") String params);

        /**
         * Marked JsonPath with no CodeOk. The JSONObject goes out as the query parameter, like the
         * other GET lookups here, but the request goes to the pay service.
         */
        @JsonPath@GET("/qcy/clouderp-pay/v1.0/unipay/enable/merchant/list")
        Single<List<MerchantPayStateInfo>> getMerchantPayState(@Query("query") JSONObject param);


        /**
         * 保存店员
         */
        @POST("/qcy/clouderp-store/v1.0/plus/save/shop/emp") @Headers({"Content-Type: application/json", "Accept: application/json"})
        Single<Object> saveShopEmp(@Body RequestBody body);

        /**
         * Also sent to the pay service path, and the response is read as a single ShopQrcodeInfo.
         */
        @JsonPath@GET("/qcy/clouderp-pay/v1.0/plus/api/query/store/qrcode")
        Single<ShopQrcodeInfo> getShopQrcodeInfo(@Query("query") JSONObject param);


        /**
         * Sits under open-src, like the login paths, rather than under plus. The answer is read as
         * a single Boolean.
         */
        @JsonPath@GET("/qcy/clouderp-store/v1.0/open-src/pos/model/white")
        Single<Boolean> getPosWhite(@Query("query") JSONObject param);

        /**
         * 交接班商品交易总额
         */
        @CodeOk("20000")
        @GET("/qcy/clouderp-store/v1.0/plus/hoff/prod/order/inout/statistics") @JsonPath
        Single<List<InoutStatisticsResponse>> getInoutStatistics(@Query("query") String params);


    }

}
