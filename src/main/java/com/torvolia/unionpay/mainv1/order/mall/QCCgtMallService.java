/*
 * Client calls for mall ordering: catalogue lookups (types, manufacturers, price ranges, filtered
 * product list), the customer's purchase limit, shopping cart save, reset, update and delete, and
 * order submit and update. Most methods build a small body object, wrap it in PojoParams or
 * serialize a QueryParams with fastjson, and return the TokenService API Single with io
 * subscription and main-thread delivery. The two static methods instead adapt the callback-based
 * AppHttpRequests POST into a Single. Cart updates for a single product choose between delete and
 * save from its quantities.
 */
package com.torvolia.unionpay.mainv1.order.mall;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.annimon.stream.Stream;
import com.torvolia.unionpay.bean.OrgOrderRuleInfo;
import com.torvolia.unionpay.bean.QCCgtProduct;
import com.torvolia.unionpay.bean.vo.ShoppingCarGoods;
import com.torvolia.unionpay.coremodel.data.entities.ProductFilter;
import com.torvolia.unionpay.mainv1.order.order.CgtOrderService;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.network.retrofit.request.PojoParams;
import com.torvolia.unionpay.network.retrofit.request.QueryParams;
import com.torvolia.unionpay.util.net.SimpleHttpException;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;

public class QCCgtMallService extends CgtOrderService {

    /**
     * Instance cached by getInstance; nothing in this class clears it.
     */
    private static QCCgtMallService mallService;

    /**
     * Creates the instance when the field is found null, then returns whatever instance is stored.
     */
    public static QCCgtMallService getInstance() {
        if (mallService == null) {
            synchronized (QCCgtMallService.class) {
                mallService = new QCCgtMallService();
            }
        }
        return mallService;
    }


    /**
     * Loads the product type list; the request takes no arguments.
     */
    public Single<List<CgtProductType>> getTobaccoGoodsType() {
        // subscribeOn moves the subscription, and with it the network call, onto the io scheduler
        // wherever it sits in the chain, while observeOn delivers the result on the Android main
        // thread; every Retrofit-backed method here uses this same pairing.
        return TokenService.instance().api().getTobaccoGoodsType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Loads the manufacturers for a supplier, returning CgtProductMfr items.
     */
    public Single<List<CgtProductMfr>> getTobaccoGoodsMfrs(String supplyUserCode) {
        QueryParams params = new QueryParams();
        // The supplier code goes in through QueryParams.setEqual, and fastjson turns the whole
        // params object into the JSON string the API method takes.
        params.setEqual(supplyUserCode);
        return TokenService.instance().api().getTobaccoGoodsmfrs(JSONObject.toJSONString(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Adapts the callback-style AppHttpRequests POST into a Single that yields the organisation's
     * order rule; it applies no schedulers, so signals arrive on whatever thread the callback runs
     * on.
     */
    public static Single<OrgOrderRuleInfo> getOrgOrderRuleInfo(String supplyOrgCode) {
        // Single.create defers the request until subscription, so each subscriber triggers a
        // separate POST.
        return Single.create(emitter -> {
            AppHttpRequests.getInstance()
                    .sendOrderRequestPost("/qcy/clouderp-order/api/cgt/order/getOrgOrderRule",
                            new RequestParams("orgCode", supplyOrgCode),
                            new AppHttpCallBack() {

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
                                    try {
                                        // Success needs every check in turn: a code equal to 000,
                                        // a data key, non-empty data text, and a parsed rule with
                                        // a non-empty orgCode. For example, code 000 with no data
                                        // key fails the second check. Each failure emits the same
                                        // message, so callers cannot tell which check failed.
                                        if ("000".equals(response.getString("code"))) {
                                            if (response.has("data")) {
                                                // The data value is read as text and then parsed a
                                                // second time, by the Gson from AppManager.getGson,
                                                // into OrgOrderRuleInfo.
                                                String data = response.getString("data");
                                                if (!TextUtils.isEmpty(data)) {
                                                    OrgOrderRuleInfo orgOrderRuleInfo = AppManager.getGson().fromJson(data, OrgOrderRuleInfo.class);
                                                    if (orgOrderRuleInfo != null && !TextUtils.isEmpty(orgOrderRuleInfo.getOrgCode())) {
                                                        emitter.onSuccess(orgOrderRuleInfo);
                                                    } else {
                                                        //未获取到订购条件
                                                        emitter.onError(new Throwable("未获取到订购条件"));
                                                    }
                                                } else {
                                                    emitter.onError(new Throwable("未获取到订购条件"));
                                                }
                                            } else {
                                                emitter.onError(new Throwable("未获取到订购条件"));
                                            }
                                        } else {
                                            emitter.onError(new Throwable("未获取到订购条件"));
                                        }
                                    } catch (JSONException e) {
                                        // getString throws JSONException when the code key is
                                        // absent; that path ends in the same error as the failed
                                        // checks.
                                        e.printStackTrace();
                                        emitter.onError(new Throwable("未获取到订购条件"));
                                    }
                                }

                                @Override
                                public void onError(String errorCode, String errorMsg) {
                                    // Server-reported errors keep their code and message inside a
                                    // SimpleHttpException.
                                    emitter.onError(new SimpleHttpException(errorCode, errorMsg));
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                                    // Transport failures pass the original Throwable through; the
                                    // status code and error body are dropped.
                                    emitter.onError(throwable);
                                }
                            });

        });
    }

    /**
     * Posts the customer code and emits the whole response object, not parsed data, so callers
     * must read the data field themselves; the check here only requires that field to be present
     * and non-empty as text.
     */
    public static Single<org.json.JSONObject> getOrdersByPeriod(String custCode) {
        return Single.create(emitter -> {
            AppHttpRequests.getInstance()
                    .sendOrderRequestPost("/qcy/clouderp-order/api/cgt/order/getOrdersByPeriod",
                            new RequestParams("custCode", custCode),
                            new AppHttpCallBack() {

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
                                    // A null response, or one without a data key, is treated as an
                                    // error rather than an empty success.
                                    if (response != null && response.has("data")) {
                                        try {
                                            String data = response.getString("data");
                                            if (!TextUtils.isEmpty(data)) {
                                                emitter.onSuccess(response);
                                            } else if (!emitter.isDisposed()) {
                                                emitter.onError(new Throwable("数据异常"));
                                            }
                                        } catch (JSONException e) {
                                            // The same disposal guard applies to parse failures;
                                            // the stack trace is printed only when the error is
                                            // still delivered.
                                            if (emitter.isDisposed()) {
                                                return;
                                            }
                                            emitter.onError(new Throwable("数据异常"));
                                            e.printStackTrace();
                                        }
                                    } else if (!emitter.isDisposed()) {
                                        emitter.onError(new Throwable("数据异常"));
                                    }
                                }

                                @Override
                                public void onError(String errorCode, String errorMsg) {
                                    // Server errors follow the same guard and, as in
                                    // getOrgOrderRuleInfo, are wrapped in SimpleHttpException.
                                    if (emitter.isDisposed()) {
                                        return;
                                    }
                                    emitter.onError(new SimpleHttpException(errorCode, errorMsg));
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                                    if (emitter.isDisposed()) {
                                        return;
                                    }
                                    emitter.onError(throwable);
                                }
                            });
        });

    }

    /**
     * Loads the price range options as ProductFilter items; no arguments are sent.
     */
    public Single<List<ProductFilter>> getTobaccoPriceRange() {
        return TokenService.instance().api().getTobaccoPriceRange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Query body for getTobaccoGoodsList. The boxed fields stay null until set, so an unset filter
     * remains distinguishable from a zero bound or a false flag. purchaseType is a primitive int
     * and reads 0 when never set.
     */
    public static class CgtListQueryParam {
        String productName;
        String mfrId;
        Float minCstPrice;
        String mfrName;
        Float maxCstPrice;
        Float minRtlPrice;
        Float maxRtlPrice;
        String unionSearch;
        /**
         * Optional list of integer price bands, separate from the single min and max bounds above.
         */
        List<PriceFilterInfo> priceFilterList;


        String tobaccoProdTypeId;
        String licenseKey;
        Boolean cstPriceAsc;
        Boolean rtlPriceAsc;
        int purchaseType;

        public List<PriceFilterInfo> getPriceFilterList() {
            return priceFilterList;
        }

        public void setPriceFilterList(List<PriceFilterInfo> priceFilterList) {
            this.priceFilterList = priceFilterList;
        }

        public String getUnionSearch() {
            return unionSearch;
        }

        public void setUnionSearch(String unionSearch) {
            this.unionSearch = unionSearch;
        }

        public String getLicenseKey() {
            return licenseKey;
        }

        public void setLicenseKey(String licenseKey) {
            this.licenseKey = licenseKey;
        }

        public int getPurchaseType() {
            return purchaseType;
        }

        public void setPurchaseType(int purchaseType) {
            this.purchaseType = purchaseType;
        }

        public String getTobaccoProdTypeId() {
            return tobaccoProdTypeId;
        }

        public void setTobaccoProdTypeId(String tobaccoProdTypeId) {
            this.tobaccoProdTypeId = tobaccoProdTypeId;
        }

        public Boolean getCstPriceAsc() {
            return cstPriceAsc;
        }

        public void setCstPriceAsc(Boolean cstPriceAsc) {
            this.cstPriceAsc = cstPriceAsc;
        }

        public Boolean getRtlPriceAsc() {
            return rtlPriceAsc;
        }

        public void setRtlPriceAsc(Boolean rtlPriceAsc) {
            this.rtlPriceAsc = rtlPriceAsc;
        }

        public Float getMinCstPrice() {
            return minCstPrice;
        }

        public void setMinCstPrice(Float minCstPrice) {
            this.minCstPrice = minCstPrice;
        }

        public Float getMaxCstPrice() {
            return maxCstPrice;
        }

        public void setMaxCstPrice(Float maxCstPrice) {
            this.maxCstPrice = maxCstPrice;
        }

        public Float getMinRtlPrice() {
            return minRtlPrice;
        }

        public void setMinRtlPrice(Float minRtlPrice) {
            this.minRtlPrice = minRtlPrice;
        }

        public Float getMaxRtlPrice() {
            return maxRtlPrice;
        }

        public void setMaxRtlPrice(Float maxRtlPrice) {
            this.maxRtlPrice = maxRtlPrice;
        }

        public String getMfrId() {
            return mfrId;
        }

        public void setMfrId(String mfrId) {
            this.mfrId = mfrId;
        }

        public String getMfrName() {
            return mfrName;
        }

        public void setMfrName(String mfrName) {
            this.mfrName = mfrName;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }

    /**
     * One price band with integer start and end values; its fields are package-private with no
     * accessors, so only code in this package or reflection fills them.
     */
    static class PriceFilterInfo {
        Integer endValue;
        Integer startValue;
    }

    /**
     * Loads the product list matching the given filters and sort flags; the query object is set as
     * the pojo without any checks here.
     */
    public Single<List<QCCgtProduct>> getTobaccoGoodsList(CgtListQueryParam queryParam) {
        PojoParams pojoParams = new PojoParams();
        pojoParams.setPojo(queryParam);
        return TokenService.instance().api().getTobaccoGoodsList(pojoParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Order body shared by submitCgtOrder and updateCgtOrder; submitCgtOrder leaves orderNo null,
     * while updateCgtOrder sets it. As a non-static inner class, it is created through this
     * service instance.
     */
    class SubmitOrderParam {
        String custCode;
        List<SubmitOrderItem> orderItemList;
        String orderNo;

        public String getCustCode() {
            return custCode;
        }

        public void setCustCode(String custCode) {
            this.custCode = custCode;
        }

        public List<SubmitOrderItem> getOrderItemList() {
            return orderItemList;
        }

        public void setOrderItemList(List<SubmitOrderItem> orderItemList) {
            this.orderItemList = orderItemList;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }


    }

    /**
     * One order line: a product code plus two boxed quantities that stay null when the cart entry
     * has none.
     */
    class SubmitOrderItem {
        String productCode;
        Integer qty;
        Integer reqQty;

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public Integer getReqQty() {
            return reqQty;
        }

        public void setReqQty(Integer reqQty) {
            this.reqQty = reqQty;
        }

        public Integer getQty() {
            return qty;
        }

        public void setQty(Integer qty) {
            this.qty = qty;
        }
    }

    //提交订单，orderNo为空则是新建订单
    public Single<String> submitCgtOrder(String custCode, List<ShoppingCarGoods> shoppingCarGoodsList) {
        PojoParams pojoParams = new PojoParams();
        SubmitOrderParam submitOrderParam = new SubmitOrderParam();
        submitOrderParam.custCode = custCode;
        // Each cart entry becomes one SubmitOrderItem in list order, with qty from getQuantity and
        // reqQty from getReqQty; for example, an entry with quantity 5 and no reqQty yields qty 5
        // and reqQty null.
        submitOrderParam.orderItemList = Stream.of(shoppingCarGoodsList).map(
                shoppingCarGoods -> {
                    SubmitOrderItem submitOrderItem = new SubmitOrderItem();
                    submitOrderItem.productCode = shoppingCarGoods.getProductCode();
                    if (shoppingCarGoods.getReqQty() != null) {
                        submitOrderItem.reqQty = shoppingCarGoods.getReqQty();
                    }
                    if (shoppingCarGoods.getQuantity() != null) {
                        submitOrderItem.qty = shoppingCarGoods.getQuantity();
                    }
                    return submitOrderItem;
                }
        ).toList();
        // orderNo is never assigned in this method, so the body carries it as null.
        pojoParams.setPojo(submitOrderParam);

        // The endpoint's String result is passed through as the Single's value.
        return TokenService.instance().api().saveCgtOrder(pojoParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Builds the same body as submitCgtOrder plus orderNo and sends it to the update endpoint; the
     * item mapping is a copy of submitCgtOrder's, so a change to one belongs in both.
     */
    public Single<String> updateCgtOrder(String custCode, String orderNo, List<ShoppingCarGoods> shoppingCarGoodsList) {
        PojoParams pojoParams = new PojoParams();
        SubmitOrderParam submitOrderParam = new SubmitOrderParam();
        submitOrderParam.custCode = custCode;
        submitOrderParam.orderNo = orderNo;
        submitOrderParam.orderItemList = Stream.of(shoppingCarGoodsList).map(
                shoppingCarGoods -> {
                    SubmitOrderItem submitOrderItem = new SubmitOrderItem();
                    submitOrderItem.productCode = shoppingCarGoods.getProductCode();
                    if (shoppingCarGoods.getReqQty() != null) {
                        submitOrderItem.reqQty = shoppingCarGoods.getReqQty();
                    }
                    if (shoppingCarGoods.getQuantity() != null) {
                        submitOrderItem.qty = shoppingCarGoods.getQuantity();
                    }
                    return submitOrderItem;
                }
        ).toList();
        pojoParams.setPojo(submitOrderParam);


        return TokenService.instance().api().updateCgtOrder(pojoParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Holder for one ssoToken string with plain accessors.
     */
    public class BiInfo {
        String ssoToken;

        public String getSsoToken() {
            return ssoToken;
        }

        public void setSsoToken(String ssoToken) {
            this.ssoToken = ssoToken;
        }
    }


    /**
     * Result type of getTobaccoLimit; totalQty and canQty are primitive ints, so they read 0 when
     * never assigned. It is a non-static inner class of this service.
     */
    public class CgtLimitInfo implements Serializable {
        int totalQty;
        int canQty;

        public int getTotalQty() {
            return totalQty;
        }

        public void setTotalQty(int totalQty) {
            this.totalQty = totalQty;
        }

        public int getCanQty() {
            return canQty;
        }

        public void setCanQty(int canQty) {
            this.canQty = canQty;
        }
    }

    /**
     * Element type of getTobaccoGoodsType; selected is a private flag that starts false and
     * changes through setSelected.
     */
    public static class CgtProductType {
        String tobaccoProdTypeId;
        String tobaccoProdTypeName;
        private boolean selected;

        public String getTobaccoProdTypeId() {
            return tobaccoProdTypeId;
        }

        public void setTobaccoProdTypeId(String tobaccoProdTypeId) {
            this.tobaccoProdTypeId = tobaccoProdTypeId;
        }

        public String getTobaccoProdTypeName() {
            return tobaccoProdTypeName;
        }

        public void setTobaccoProdTypeName(String tobaccoProdTypeName) {
            this.tobaccoProdTypeName = tobaccoProdTypeName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Element type of getTobaccoGoodsMfrs; mfrNameSelect is a private flag that starts false, like
     * CgtProductType.selected.
     */
    public static class CgtProductMfr {
        String mfrId;
        String mfrName;
        String mfrCode;
        String shortName;
        String address;
        String oriMfrId;
        private boolean mfrNameSelect;


        public boolean isMfrNameSelect() {
            return mfrNameSelect;
        }

        public void setMfrNameSelect(boolean mfrNameSelect) {
            this.mfrNameSelect = mfrNameSelect;
        }

        public String getMfrId() {
            return mfrId;
        }

        public void setMfrId(String mfrId) {
            this.mfrId = mfrId;
        }

        public String getMfrName() {
            return mfrName;
        }

        public void setMfrName(String mfrName) {
            this.mfrName = mfrName;
        }

        public String getMfrCode() {
            return mfrCode;
        }

        public void setMfrCode(String mfrCode) {
            this.mfrCode = mfrCode;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOriMfrId() {
            return oriMfrId;
        }

        public void setOriMfrId(String oriMfrId) {
            this.oriMfrId = oriMfrId;
        }
    }

    /**
     * Loads the customer's limit figures, encoding custCode through QueryParams and fastjson
     * exactly as getTobaccoGoodsMfrs encodes the supplier code.
     */
    public Single<CgtLimitInfo> getTobaccoLimit(String custCode) {
        QueryParams queryParams = new QueryParams();
        queryParams.setEqual(custCode);
        return TokenService.instance().api().getTobaccoLimit(JSONObject.toJSONString(queryParams))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Loads the customer's saved cart as QCCgtProduct items, using the same query encoding as
     * getTobaccoLimit.
     */
    public Single<List<QCCgtProduct>> getShoppingCarGoods(String custCode) {
        QueryParams queryParams = new QueryParams();
        queryParams.setEqual(custCode);
        return TokenService.instance().api().getShoppingCarGoods(JSONObject.toJSONString(queryParams))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Cart save body built by saveGoods2ShoppingCar, resetShoppingCarGoods and the list form of
     * updateShoppingCarGoods; each of them puts the custCode argument into licenseKey. It has no
     * accessors, so only code in this package fills it directly.
     */
    class SaveGoodsParam {
        String licenseKey;
        String productCode;
        Integer quantity;
        Integer maxQty;//限消量
        Integer reqQty;
        String isColMulti;
        String isCigar;
        String isTop;
    }

    /**
     * Saves one product to the cart: quantity comes from getOrderNum, maxQty from getLimitQty and
     * isTop from getIsTop15, and each boxed number stays null when the product has none.
     */
    private Single<Object> saveGoods2ShoppingCar(String custCode, QCCgtProduct cgtProduct) {
        PojoParams pojoParams = new PojoParams();
        SaveGoodsParam saveGoodsParam = new SaveGoodsParam();
        saveGoodsParam.licenseKey = custCode;
        saveGoodsParam.productCode = cgtProduct.getProductCode();
        if (cgtProduct.getOrderNum() != null) {
            saveGoodsParam.quantity = cgtProduct.getOrderNum();
        }
        if (cgtProduct.getReqQty() != null) {
            saveGoodsParam.reqQty = cgtProduct.getReqQty();
        }
        saveGoodsParam.isColMulti = cgtProduct.getIsColMulti();
        saveGoodsParam.isCigar = cgtProduct.getIsCigar();
        saveGoodsParam.isTop = cgtProduct.getIsTop15();
        if (cgtProduct.getLimitQty() != null) {
            saveGoodsParam.maxQty = cgtProduct.getLimitQty();
        }

        pojoParams.setPojo(saveGoodsParam);

        return TokenService.instance().api().saveGoods2ShoppingCar(pojoParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Replaces the cart through the reset endpoint with one request carrying the whole mapped
     * list. Each product is mapped field for field as in saveGoods2ShoppingCar, and the pojo is
     * the list itself rather than a wrapper object.
     */
    public Single<Object> resetShoppingCarGoods(String custCode, List<QCCgtProduct> cgtProductList) {
        PojoParams pojoParams = new PojoParams();
        pojoParams.setPojo(Stream.of(cgtProductList).map(
                cgtProduct -> {
                    SaveGoodsParam saveGoodsParam = new SaveGoodsParam();
                    saveGoodsParam.licenseKey = custCode;
                    saveGoodsParam.productCode = cgtProduct.getProductCode();
                    if (cgtProduct.getOrderNum() != null) {
                        saveGoodsParam.quantity = cgtProduct.getOrderNum();
                    }
                    if (cgtProduct.getReqQty() != null) {
                        saveGoodsParam.reqQty = cgtProduct.getReqQty();
                    }
                    saveGoodsParam.isColMulti = cgtProduct.getIsColMulti();
                    saveGoodsParam.isCigar = cgtProduct.getIsCigar();
                    saveGoodsParam.isTop = cgtProduct.getIsTop15();
                    if (cgtProduct.getLimitQty() != null) {
                        saveGoodsParam.maxQty = cgtProduct.getLimitQty();
                    }
                    return saveGoodsParam;
                }
        ).toList());

        return TokenService.instance().api().resetShoppingCarGoods(pojoParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Chooses delete or save from the product's quantity and reqQty: both null deletes, both
     * exactly 0 deletes, and any other mix saves. For example, quantity 0 with reqQty null saves,
     * and quantity 0 with reqQty 0 deletes.
     */
    public Single<Object> updateShoppingCarGoods(String custCode, QCCgtProduct cgtProduct) {
        if (cgtProduct.getQuantity() == null && cgtProduct.getReqQty() == null) {
            return deleteShoppingCarGoods(custCode, cgtProduct);
        } else {

            // Integer.valueOf(0).equals is used so that a null on either side compares false
            // instead of failing on unboxing.
            if (Integer.valueOf(0).equals(cgtProduct.getQuantity()) && Integer.valueOf(0).equals(cgtProduct.getReqQty())) {
                return deleteShoppingCarGoods(custCode, cgtProduct);
            } else {

                // The test above reads getQuantity, while saveGoods2ShoppingCar sends getOrderNum
                // as the quantity.
                return saveGoods2ShoppingCar(custCode, cgtProduct);
            }
        }

    }

    /**
     * 通过列表更新购物车
     */
    public Single<Object> updateShoppingCarGoods(String custCode, List<ShoppingCarGoods> shoppingCarGoodsList) {
        // This overload never deletes: every entry, even one whose quantities are zero or null, is
        // mapped as in saveGoods2ShoppingCar and sent in a single list request to the list-save
        // endpoint.
        PojoParams pojoParams = new PojoParams();
        pojoParams.setPojo(Stream.of(shoppingCarGoodsList).map(
                cgtProduct -> {
                    SaveGoodsParam saveGoodsParam = new SaveGoodsParam();
                    saveGoodsParam.licenseKey = custCode;
                    saveGoodsParam.productCode = cgtProduct.getProductCode();
                    if (cgtProduct.getOrderNum() != null) {
                        saveGoodsParam.quantity = cgtProduct.getOrderNum();
                    }
                    if (cgtProduct.getReqQty() != null) {
                        saveGoodsParam.reqQty = cgtProduct.getReqQty();
                    }
                    saveGoodsParam.isColMulti = cgtProduct.getIsColMulti();
                    saveGoodsParam.isCigar = cgtProduct.getIsCigar();
                    saveGoodsParam.isTop = cgtProduct.getIsTop15();
                    if (cgtProduct.getLimitQty() != null) {
                        saveGoodsParam.maxQty = cgtProduct.getLimitQty();
                    }
                    return saveGoodsParam;
                }
        ).toList());

        return TokenService.instance().api().saveGoodsList2ShoppingCar(pojoParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    /**
     * Delete body; productCode holds one code from the single-product delete or several
     * comma-joined codes from the list delete.
     */
    class DelGoodsParam {
        String licenseKey;
        String productCode;

        public String getLicenseKey() {
            return licenseKey;
        }

        public void setLicenseKey(String licenseKey) {
            this.licenseKey = licenseKey;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }
    }

    /**
     * Removes one product from the cart by its code; updateShoppingCarGoods calls it when the
     * quantities are both null or both 0.
     */
    private Single<Object> deleteShoppingCarGoods(String custCode, QCCgtProduct cgtProduct) {
        PojoParams pojoParams = new PojoParams();
        DelGoodsParam delGoodsParam = new DelGoodsParam();
        delGoodsParam.productCode = cgtProduct.getProductCode();
        delGoodsParam.licenseKey = custCode;
        pojoParams.setPojo(delGoodsParam);
        return TokenService.instance().api().deleteShoppingCarGoods(pojoParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Removes several products in one request to the same endpoint as the single delete, by
     * joining their codes with commas; for example, codes A1 and B2 become A1,B2.
     */
    public Single<Object> deleteShoppingCarGoods(String custCode, List<ShoppingCarGoods> shoppingCarGoodsList) {
        PojoParams pojoParams = new PojoParams();
        DelGoodsParam delGoodsParam = new DelGoodsParam();

        // The QCCgtProduct method reference compiles because ShoppingCarGoods is a subtype of
        // QCCgtProduct. StringUtils.join writes a null code as nothing between commas, so A1,
        // null, B2 gives A1,,B2.
        String productCodes = StringUtils.join(Stream.of(shoppingCarGoodsList).map(QCCgtProduct::getProductCode).toList(), ",");
        delGoodsParam.productCode = productCodes;
        delGoodsParam.licenseKey = custCode;
        pojoParams.setPojo(delGoodsParam);
        return TokenService.instance().api().deleteShoppingCarGoods(pojoParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

}
