/*
 * Builds request bodies for stock product lookups and stock submissions and sends them through
 * TokenService's API. Each call returns a Single that subscribes on a new thread and delivers on
 * the Android main thread. Both requests read the shop id from the logged-in user info at call
 * time, so a logged-in user is required. The nested parameter classes turn StockProductInfo lists
 * into StockInfo lists by a Gson round trip before sending.
 */
package com.torvolia.unionpay.mainv1.goods.stockroom.net;

import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.bean.vo.StockInfo;
import com.torvolia.unionpay.bean.vo.StockProductInfo;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.network.retrofit.request.PojoParams;
import com.torvolia.unionpay.network.retrofit.request.QueryParams;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StockHttpSend {
    public final static int STOCK_TYPE_CODE = 1;
    public final static int STOCK_TYPE_NONE_CODE = 2;

    private static StockHttpSend instance;

    private StockHttpSend() {

    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static StockHttpSend getInstance() {
        if (instance == null) {
            synchronized (StockHttpSend.class) {
                instance = new StockHttpSend();
            }
        }
        return instance;
    }

    /**
     * Puts the shop id, sales type and query code into a StockQueryParam in QueryParams' equal
     * slot, then passes the whole query to the API as a fastjson string rather than as an object.
     */
    public Single<StockProductInfo> getGoodsById(int prodSalesType,String prodId) {
        QueryParams param = new QueryParams();
        StockQueryParam stockParam = new StockQueryParam();
        stockParam.setShopId(AppManager.getUserLoginInfo().getShopId());
        stockParam.setProdSalesType(prodSalesType);
        stockParam.setQueryCode(prodId);
        param.setEqual(stockParam);
        return TokenService.instance().api()
                .getGoodsById(JSONObject.toJSONString(param))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Unlike getGoodsById, this passes the PojoParams object itself to the API instead of a JSON
     * string; the product list is converted to StockInfo when it is set.
     */
    public Single<StockProductInfo> submitStockGoods(List<StockProductInfo> productInfoList){
        PojoParams param = new PojoParams();
        StockGoodsParam stockParam = new StockGoodsParam();
        stockParam.setShopId(AppManager.getUserLoginInfo().getShopId());
        stockParam.setProdList(productInfoList);
        param.setPojo(stockParam);
        return TokenService.instance().api()
                .submitStockGoods(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Static public holder for an offline submission: operator time, shop id, remark and a product
     * list converted the same way as in StockGoodsParam.
     */
    public static class OfflineStockGoodsParam{
        long operatorTime;
        String shopId;
        List<StockInfo> prodList;
        String remark;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public long getOperatorTime() {
            return operatorTime;
        }

        public void setOperatorTime(long operatorTime) {
            this.operatorTime = operatorTime;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public List<StockInfo> getProdList() {
            return prodList;
        }

        /**
         * Serializes the StockProductInfo list with the shared Gson, then parses that JSON as
         * List<StockInfo>. Only properties whose JSON names exist in StockInfo survive; Gson drops
         * the rest.
         */
        public void setProdList(List<StockProductInfo> prodList) {
            String json = AppManager.getGson().toJson(prodList);
            com.google.gson.reflect.TypeToken<List<StockInfo>> type= new com.google.gson.reflect.TypeToken<List<StockInfo>>() {};
            this.prodList = AppManager.getGson().fromJson(json, type.getType());
        }
    }

    /**
     * Inner, non-static class, so each instance belongs to a StockHttpSend; submitStockGoods fills
     * it and wraps it in PojoParams.
     */
    class StockGoodsParam{
        String shopId;
        List<StockInfo> prodList;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public List<StockInfo> getProdList() {
            return prodList;
        }

        //type 需要传 StockInfo
        public void setProdList(List<StockProductInfo> prodList) {
            // Because of the round trip, the getter returns newly parsed StockInfo objects, not
            // the caller's items.
            String json = AppManager.getGson().toJson(prodList);
            com.google.gson.reflect.TypeToken<List<StockInfo>> type= new com.google.gson.reflect.TypeToken<List<StockInfo>>() {};
            this.prodList = AppManager.getGson().fromJson(json, type.getType());
        }
    }
}
