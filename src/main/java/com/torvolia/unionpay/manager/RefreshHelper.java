/*
 * Refreshes cached app data from backend services and writes the results into AppManager storage
 * and local greenDAO tables. Most refresh methods subscribe on an io or new thread, handle the
 * reply on the main thread and ignore errors, so data already stored stays in place when a call
 * fails. The single shared instance also holds three listener lists, and the silent product
 * refresh is the one method here that notifies a list by itself, after it has written product
 * types and products. The product refresh and the token refresh keep instance fields that stop
 * repeated calls from sending overlapping or too frequent requests.
 */
package com.torvolia.unionpay.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.bean.ProdTypeInfoBean;
import com.torvolia.unionpay.bean.TypeInfo;
import com.torvolia.unionpay.bean.UserSetting;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.mainv1.order.event.CgtAuthChangeEvent;
import com.torvolia.unionpay.model.adapter.SimpleHttpCallback;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.network.retrofit.jsonconverter.ErrorResponseException;
import com.torvolia.unionpay.network.retrofit.request.QueryParams;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.NetWorkUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.bean.ServerSaleOrderInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.bean.UnCodeGroupInfo;
import com.greendao.dblib.logic.ProductExchangeInfoDaoInstance;
import com.greendao.dblib.logic.ProductGroupInfoDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;
import com.greendao.dblib.logic.ServerSaleOrderInfoDaoInstance;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 刷新管理类
 */
public class RefreshHelper {

    /**
     * Created lazily by getInstance and shared by every caller, so the listener lists and the
     * throttling fields are process-wide.
     */
    private static RefreshHelper instance;


    /**
     * Called after a silent product refresh has written product types and products to the
     * database; a failed refresh does not call it.
     */
    public interface OnProductListRefreshCompleteListener {
        void onProductListRefreshComplete();
    }

    /**
     * Runs only when notifyMainRefresh is called; nothing in this class calls it.
     */
    public interface OnMainRefreshListener {
        void onMainRefresh();
    }

    /**
     * Receives the printer id exactly as passed to notifyPrinterChange.
     */
    public interface OnPrinterSettingChangeListener {
        void onPrinterSettingChange(String printerId);
    }


    /**
     * Number of products written by the last successful silent product refresh, counted across all
     * product types; it is written on an io thread.
     */
    public static int shopProductCount;

    /**
     * Each add method keeps its list free of duplicates, and each notify method walks its list in
     * registration order.
     */
    private final List<OnProductListRefreshCompleteListener> productListRefreshCompleteListenerList = new ArrayList<>();
    private final List<OnMainRefreshListener> mainRefreshListenerList = new ArrayList<>();
    private final List<OnPrinterSettingChangeListener> printerSettingChangeListenerList = new ArrayList<>();

    /**
     * Set before the product type request starts and cleared in both its success and error
     * callbacks, so a second silent refresh started while one is in flight returns at once.
     */
    boolean isRefreshingProduct = false;

    /**
     * Time of the last token refresh that returned a non-empty access token; it is zero until
     * then, so the first refreshToken call always sends a request.
     */
    private long lastRefreshTokenMillis = 0;


    private RefreshHelper() {
    }


    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static RefreshHelper getInstance() {
        if (instance == null) {
            synchronized (RefreshHelper.class) {
                if (instance == null) {
                    instance = new RefreshHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 刷新客户
     */
    @SuppressLint("CheckResult")
    public void refreshCust() {
        // Sends a query only when no customer info is cached yet; a cached value makes this call a
        // no-op.
        getCustInfoByMobile();
    }

    /**
     * 刷新店铺设置
     */
    public void refreshSetting() {
        // Settings are looked up by the current user id and shop id, so AppManager must already
        // hold user info and login info.
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", AppManager.getUserInfo().getUserId());
        requestParams.put("shopId", AppManager.getUserLoginInfo().getShopId());
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-uc/api/user/getUserSettings", requestParams, new AppHttpCallBack() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.has("data")) {
                    try {
                        String userSettingStr = response.getString("data");
                        UserSetting userSetting = AppManager.getGson().fromJson(userSettingStr, UserSetting.class);
                        // The stock limit is the inverse of the negative-sale flag: negativeSale
                        // true turns the limit off and false turns it on. A reply without data, or
                        // one that fails to parse, leaves the stored flag unchanged.
                        AppManager.putStockLimitEnable(!userSetting.isNegativeSale());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Errors and failures are ignored, and the stock-limit flag stored earlier stays in
            // effect.
            @Override
            public void onError(String code, String msg) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

            }
        });

    }

    /**
     * 根据用户手机查询客户信息
     */
    @SuppressLint("CheckResult")
    private void getCustInfoByMobile() {
        // A cached customer means the lookup already happened; only after the cache is set to null
        // can a later refreshCust query again.
        CgtCustInfo custInfo = AppManager.getCgtCustInfo();
        if (custInfo != null) {
            return;
        }
        TokenService.instance().api()
                .getCustInfoByMobile(AppManager.getUserInfo().getMobile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(custBindMain -> {
                    // On success the customer is cached, subscribers learn through the event bus
                    // that authorization changed, and the menu is fetched again.
                    AppManager.putCgtCustInfo(custBindMain.getCustInfo());
                    EventBusInstance.getInstance().post(new CgtAuthChangeEvent());
                    //刷新菜单
                    MenuFuncHelper.getInstance().fetchMenuFunc();

                }, throwable -> {
                    if (throwable instanceof ErrorResponseException) {
                        String errorCode = ((ErrorResponseException) throwable).getCode();
                        // Code 20001 is the one server error handled as a result: the cached
                        // customer is cleared and the change is posted. Other server error codes
                        // are dropped silently, while errors that are not server responses, such
                        // as network failures, are shown as a toast.
                        if (errorCode.equals("20001")) {
                            //没有提交实名认证,清空参数
                            AppManager.putCgtCustInfo(null);
                            EventBusInstance.getInstance().post(new CgtAuthChangeEvent());
                        }
                    } else {
                        ToastUtil.toastAppErrorMsg(UnionPayApplication.getContext(), throwable);
                    }
                });
    }


    /**
     * 刷新商品数据
     */
    public void refreshProductListSilent() {
        Context context = UnionPayApplication.getContext();
        // Without a usable network the refresh is skipped and no listener is notified.
        if (!NetWorkUtil.isNetSystemUsable(context)) {
            return;
        }

        if (isRefreshingProduct) {
            return;
        }

        isRefreshingProduct = true;
        RequestParams requestParams = new RequestParams("shopId", AppManager.getUserLoginInfo().getShopId());
        // The callback-based HTTP call is wrapped in a Single so the parsed product types, each
        // carrying its own products, can flow into a database write on an io thread.
        Single.<List<ProdTypeInfoBean>>create(emitter -> AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-goods/api/product/getShopProductTypeList", requestParams, new SimpleHttpCallback() {
            @Override
            public void onSuccess(String response) {
                isRefreshingProduct = false;//刷新结束
                // The body is parsed as a JSON array of product types, and each element also holds
                // that type's products in its data field.
                Type type = new TypeToken<List<ProdTypeInfoBean>>() {
                }.getType();
                emitter.onSuccess(AppManager.getGson().fromJson(response, type));
            }

            @Override
            public void onError(Throwable error) {
                isRefreshingProduct = false;//刷新结束
                emitter.onError(error);
            }
        }))
                .observeOn(Schedulers.io())
                .flatMapCompletable((Function<List<ProdTypeInfoBean>, CompletableSource>) type -> Completable.fromAction(() -> {
                    //刷新商品类型
                    ProductTypeInfoDaoInstance.getInstance().insertProdTypeList(Stream.of(type)
                            .map(info -> new ProductTypeInfo(info.getProdTypeId(), info.getProdTypeName(), String.valueOf(System.currentTimeMillis())))
                            .toList());
                    //刷新商品数据
                    List<ProductInfo> productInfoList = Stream.of(type)
                            .flatMap(prodTypeInfoBean -> Stream.of(prodTypeInfoBean.getData()))
                            .map(productInfo -> {
                                // The current time is read once per product, so products written
                                // in one refresh can carry slightly different timestamps.
                                productInfo.setTimeStamp(String.valueOf(System.currentTimeMillis()));
                                return productInfo;
                            })
                            .toList();
                    // Counted after flattening: two types with 3 and 5 products give a count of 8.
                    shopProductCount = productInfoList.size();
                    //刷新商品列表
                    ProductInfoDaoInstance.getInstance().insertProdList(productInfoList);

                }))

                .observeOn(AndroidSchedulers.mainThread())//通知界面刷新,只需要在主线程
                .doOnSubscribe(disposable -> {
                })
                .subscribe(this::notifyProductListRefreshComplete, throwable -> {       //刷新失败了
                });

    }

    /**
     * 刷新全部商品分类
     */
    public void refreshAllGoodTypeList() {
        // The filter value is an empty string, and fastjson serializes the whole params object
        // into the request argument.
        QueryParams<String> params = new QueryParams<>();
        params.setEqual("");
        TokenService.instance().api()
                .getAllGoodTypeList(com.alibaba.fastjson.JSONObject.toJSONString(params))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(typeInfoList -> {
                            // A null reply leaves the saved category tree unchanged.
                            if (typeInfoList == null) {
                                return;
                            }
                            List<TypeInfo> optList = new ArrayList<>();
                            List<TypeInfo> remainList = new ArrayList<>();
                            for (TypeInfo info : typeInfoList) {
                                // Level "1" categories become roots, and every other category
                                // stays in remainList as a possible child.
                                if ("1".equals(info.getLevelDeep())) {
                                    optList.add(info);
                                } else {
                                    remainList.add(info);
                                }
                            }

                            // Each root collects its descendants from remainList by parent id, and
                            // a category whose parent chain never reaches a root is left out of
                            // the saved JSON. For example, root A with typeId 10, B with parentId
                            // 10 and C whose parentId is B's typeId give A.children = [B] and
                            // B.children = [C].
                            for (TypeInfo info : optList) {
                                findChild(info, remainList);
                            }
                            // When there are no roots, an empty string is stored instead of a JSON
                            // array.
                            if (!optList.isEmpty()) {
                                AppManager.saveAllGoodType(AppManager.getGson().toJson(optList));
                            } else {
                                AppManager.saveAllGoodType("");
                            }
                        },
                        throwable -> {

                        });
    }

    /**
     * Loads the pay types for the cached customer code, or for an empty code when no customer is
     * cached, and stores them as JSON in AppManager.
     */
    public void refreshPayTypeList() {
        com.alibaba.fastjson.JSONObject paramObj = new com.alibaba.fastjson.JSONObject();
        String custCode = "";
        if (AppManager.getCgtCustInfo() != null) {
            custCode = AppManager.getCgtCustInfo().getCustCode();
        }
        paramObj.put("equal", custCode);
        TokenService.instance().api()
                .getPayTypeList(paramObj)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(payTypeList -> {
                            // A null or empty reply clears the stored list with an empty string,
                            // while an error keeps the stored list.
                            if (payTypeList == null || payTypeList.isEmpty()) {
                                AppManager.savePayTypeList("");
                                return;
                            }
                            AppManager.savePayTypeList(AppManager.getGson().toJson(payTypeList));
                        },
                        throwable -> {

                        });
    }

    /**
     * 获取商品组合
     */
    public void refreshGoodGroupList() {
        String shopId = AppManager.getUserLoginInfo().getShopId();
        com.alibaba.fastjson.JSONObject paramObj = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject condition = new com.alibaba.fastjson.JSONObject();
        // Only page 1, with a page size of 200, is requested, filtered by the current shop id.
        paramObj.put("pageIndex", 1);
        paramObj.put("pageSize", 200);
        condition.put("shopId", shopId);
        paramObj.put("equal", condition);
        TokenService.instance().api()
                .getUnCodeGroupList(paramObj)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(uncodeGroupPageList -> {
                            List<UnCodeGroupInfo> qList = uncodeGroupPageList.getList();
                            // A null list keeps the stored groups unchanged.
                            if (qList == null) {
                                return;
                            }
                            // Offline groups from OfflineManager are appended to the list from the
                            // reply, which is changed in place, so the rebuilt table holds both
                            // server groups and offline groups.
                            qList.addAll(OfflineManager.getInstance().getOfflineGroupInfoList());
                            List<UnCodeGroupInfo> groupInfoList = qList;

                            // Every stored group is deleted, and then the combined list is
                            // inserted one row at a time.
                            ProductGroupInfoDaoInstance.getInstance().deleteAll();
                            for (UnCodeGroupInfo unCodeGroupInfo : groupInfoList) {
                                ProductGroupInfoDaoInstance.getInstance().insertInfo(unCodeGroupInfo);
                            }
                        },
                        throwable -> {

                        });

    }

    /**
     * 刷新我的库存的分类筛选等数据
     */
    @SuppressLint("CheckResult")
    public void refreshProductFilterData() {
        // Sends three independent requests whose results go to saveFilterCgtProductType,
        // saveFilterIndustry and saveFilterPriceRange; they can finish in any order, and one
        // failing does not affect the others.
        TokenService.instance().api()
                .getTobaccoGoodsType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(AppManager::saveFilterCgtProductType, throwable -> {
                });

        QueryParams<String> params = new QueryParams<>();
        // The second request is filtered by the cached customer code, or by an empty string when
        // no customer is cached.
        params.setEqual((AppManager.getCgtCustInfo() != null) ? AppManager.getCgtCustInfo().getCustCode() : "");
        TokenService.instance().api()
                .getTobaccoGoodsmfrs(com.alibaba.fastjson.JSONObject.toJSONString(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(AppManager::saveFilterIndustry, throwable -> {
                });

        TokenService.instance().api()
                .getTobaccoPriceRange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(AppManager::saveFilterPriceRange, throwable -> {
                });
    }

    /**
     * Searches depth-first: each match is appended to current's children and then searched for its
     * own children, which builds the whole subtree under current. TextUtils.equals counts two null
     * ids as equal.
     */
    private void findChild(TypeInfo current, List<TypeInfo> remainList) {
        for (TypeInfo info : remainList) {
            if (TextUtils.equals(current.getTypeId(), info.getParentId())) {
                // The children list is created only on the first match, so a category with no
                // children keeps a null list.
                if (current.getChildren() == null) {
                    current.setChildren(new ArrayList<>());
                }
                current.getChildren().add(info);
                findChild(info, remainList);
            }
        }
    }

    /**
     * 查询换货商品信息
     */
    public void refreshExchangeList() {
        com.alibaba.fastjson.JSONObject paramObj = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        // Both filter fields are empty strings, so the request carries no product code and no QR
        // code.
        jsonObject.put("productCode", "");
        jsonObject.put("qrCode", "");
        paramObj.put("equal", jsonObject);
        TokenService.instance().api()
                .getExchangeList(paramObj)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(productExchangeInfos -> {
                            // A null reply keeps the stored exchange rows, while any other reply,
                            // even an empty list, replaces all of them.
                            if (productExchangeInfos == null) {
                                return;
                            }
                            ProductExchangeInfoDaoInstance.getInstance().deleteAll();
                            ProductExchangeInfoDaoInstance.getInstance().insertAll(productExchangeInfos);
                        },
                        throwable -> {

                        });
    }

    /**
     * 查询当天销售订单信息
     */
    public void refreshSaleListData() {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject paramObj = new com.alibaba.fastjson.JSONObject();
        // The filter pairs the current time in milliseconds with the current shop id.
        paramObj.put("operatorTime", System.currentTimeMillis());
        paramObj.put("shopId", AppManager.getUserLoginInfo().getShopId());
        jsonObject.put("equal", paramObj);
        TokenService.instance().api()
                .getTodaySaleOrder(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(serverSaleOrderInfos -> {
                            if (serverSaleOrderInfos == null) {
                                return;
                            }
                            // Each order's product list is serialized to JSON in productListJson
                            // before the orders are stored.
                            for (ServerSaleOrderInfo info : serverSaleOrderInfos) {
                                List<ShopDetelInfo> shopDetelInfos = info.getProdList();
                                info.setProductListJson(AppManager.getGson().toJson(shopDetelInfos));
                            }
                            // Every stored order is replaced by the orders in the reply.
                            ServerSaleOrderInfoDaoInstance.getInstance().deleteAll();
                            ServerSaleOrderInfoDaoInstance.getInstance().insertAll(serverSaleOrderInfos);
                        },
                        throwable -> {

                        });
    }

    /**
     * 刷新token
     */
    @SuppressLint("CheckResult")
    public void refreshToken() {
        // The interval is half of the stored token time, read as seconds and converted to
        // milliseconds: a token time of 7200 gives 3600 and so 3,600,000 ms. A value of 0, or 1
        // after integer division, falls back to 50 minutes.
        long tokenTime = AppManager.getTokenTime() / 2;
        if (tokenTime == 0) {
            tokenTime = 3000000;//默认50分钟
        } else {
            tokenTime = tokenTime * 1000;
        }
        // A call made within the interval since the last successful refresh returns without
        // sending a request.
        if ((System.currentTimeMillis() - lastRefreshTokenMillis) < tokenTime) {
            return;
        }
        ApiService.instance().api().refreshToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(tokenInfo -> {
                    // Only a reply with a non-empty access token updates the stored tokens and the
                    // throttle time. A failure leaves lastRefreshTokenMillis unchanged, so the
                    // next call sends a request at once.
                    if (tokenInfo != null && !TextUtils.isEmpty(tokenInfo.getAccess_token())) {
                        AppManager.putAccessToken(tokenInfo.getAccess_token(), tokenInfo.getAccess_expire());
                        AppManager.putRefreshToken(tokenInfo.getRefresh_token());
                        AppManager.putSessionKey(tokenInfo.getSession_key());
                        lastRefreshTokenMillis = System.currentTimeMillis();
                        LogUtil.error("token", "token刷新成功");
                    }
                }, throwable -> {

                });
    }

    /**
     * Runs on the caller's thread; the silent product refresh calls it on the main thread.
     */
    public void notifyProductListRefreshComplete() {
        for (OnProductListRefreshCompleteListener listener : productListRefreshCompleteListenerList) {
            listener.onProductListRefreshComplete();
        }
    }

    /**
     * Adding a listener that is already registered has no effect.
     */
    public void addProductListRefreshCompleteListener(OnProductListRefreshCompleteListener listener) {
        if (!productListRefreshCompleteListenerList.contains(listener)) {
            productListRefreshCompleteListenerList.add(listener);
        }
    }

    public void removeProductListRefreshCompleteListener(OnProductListRefreshCompleteListener listener) {
        productListRefreshCompleteListenerList.remove(listener);
    }

    public void notifyMainRefresh() {
        for (OnMainRefreshListener listener : mainRefreshListenerList) {
            listener.onMainRefresh();
        }
    }

    public void addMainRefreshListener(OnMainRefreshListener listener) {
        if (!mainRefreshListenerList.contains(listener)) {
            mainRefreshListenerList.add(listener);
        }
    }

    public void removeMainRefreshListener(OnMainRefreshListener listener) {
        mainRefreshListenerList.remove(listener);
    }

    public void addPrinterChangeListener(OnPrinterSettingChangeListener listener) {
        if (!printerSettingChangeListenerList.contains(listener)) {
            printerSettingChangeListenerList.add(listener);
        }
    }

    public void removePrinterChangeListener(OnPrinterSettingChangeListener listener) {
        printerSettingChangeListenerList.remove(listener);
    }

    /**
     * Passes printerId unchanged to each registered listener.
     */
    public void notifyPrinterChange(String printerId) {
        for (OnPrinterSettingChangeListener listener : printerSettingChangeListenerList) {
            listener.onPrinterSettingChange(printerId);
        }
    }

    /**
     * Clears the product and main refresh listeners, while printer-setting listeners stay
     * registered.
     */
    public void release() {
        productListRefreshCompleteListenerList.clear();
        mainRefreshListenerList.clear();
    }
}
