/*
 * Queues product changes made without a network in local database tables and pushes them to the
 * server from a background loop. Callers record shelf changes, edits, shortcut-group assignments,
 * deletions and new groups through the add and delete methods. startAllTask then posts polling
 * runnables to one HandlerThread; each waits for a usable network, reads its table, sends entries
 * and reposts itself every TIME milliseconds. The shortcut, group and delete loops send one entry
 * at a time through a list snapshot and a shared index, while the bulk loop merges shelf, edit,
 * stock-take, in-stock and sale records into one time-sorted upload and deletes them locally once
 * the server accepts it.
 */
package com.torvolia.unionpay.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.bean.vo.StockProductInfo;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.mainv1.event.InStockSuccessEvent;
import com.torvolia.unionpay.mainv1.event.OfflineOrderUploadSuccessEvent;
import com.torvolia.unionpay.mainv1.event.TakeStockSuccessEvent;
import com.torvolia.unionpay.mainv1.goods.stockroom.net.StockHttpSend;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.util.AppErrorParseUtil;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.NetWorkUtil;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.OfflineDeleteProductInfo;
import com.greendao.dblib.bean.OfflineEditProductInfo;
import com.greendao.dblib.bean.OfflineInStockListInfo;
import com.greendao.dblib.bean.OfflineShelfProductInfo;
import com.greendao.dblib.bean.OfflineShortcutGoodInfo;
import com.greendao.dblib.bean.OfflineTakeListInfo;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductTakeInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.ToadySaleInfo;
import com.greendao.dblib.bean.UnCodeGroupInfo;
import com.greendao.dblib.logic.LocalSaleInfoDaoInstance;
import com.greendao.dblib.logic.OfflineEditProductDaoInstance;
import com.greendao.dblib.logic.OfflineInStockListDaoInstance;
import com.greendao.dblib.logic.OfflineProductDeleteDaoInstance;
import com.greendao.dblib.logic.OfflineProductShelfDaoInstance;
import com.greendao.dblib.logic.OfflineShortcutGoodDaoInstance;
import com.greendao.dblib.logic.OfflineTakeListDaoInstance;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.logic.ProductGroupInfoDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductTakeInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.greendao.dblib.utils.ProductInfoUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Process-wide singleton: every runnable, index and list below belongs to the one instance, so all
 * callers share the same queues and the same stop flag.
 */
public class OfflineManager {
    /**
     * Created lazily by getInstance; the constructor also starts the background thread, so that
     * thread exists only after the first getInstance call.
     */
    private static OfflineManager instance;

    /**
     * Delay in milliseconds before a loop polls again, used after an empty table, no network, the
     * end of a list or a finished upload; the first post of each loop uses 5000 instead.
     */
    private static final long TIME = 2000;

    /**
     * Bound to the looper of the thread started in the constructor, so every runnable posted here
     * runs off the main thread, one at a time.
     */
    private final Handler mHandler;

    /**
     * Read at the start of each polling runnable; once true, the next run returns without
     * reposting, which is what ends each loop.
     */
    private boolean stopAllFlag = false;

    private OfflineManager() {
        HandlerThread handlerThread = new HandlerThread("OfflineManager");
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from building two
     * managers and two background threads.
     */
    public static OfflineManager getInstance() {
        if (instance == null) {
            synchronized (OfflineManager.class) {
                if (instance == null) {
                    instance = new OfflineManager();
                }
            }
        }
        return instance;
    }

    public void deleteOfflineDeleteProduct(String barCode) {
        OfflineProductDeleteDaoInstance.getInstance().deleteInfo(barCode);
    }

    public List<OfflineDeleteProductInfo> getOfflineDeleteProductList() {
        return OfflineProductDeleteDaoInstance.getInstance().getList();
    }

    /**
     * Records the deletion with a timestamp and the product as JSON, then drops any pending shelf,
     * edit or stock-take entry for the same barcode so those changes are not uploaded for a
     * product being deleted.
     */
    private void addOfflineDeleteProduct(ProductInfo productInfo) {
        OfflineDeleteProductInfo info = new OfflineDeleteProductInfo();
        info.setDeleteTime(System.currentTimeMillis());
        info.setBarCode(productInfo.getBarCode());
        info.setProductInfoJson(AppManager.getGson().toJson(productInfo));
        OfflineProductDeleteDaoInstance.getInstance().insertInfo(info);
        // 如果在上架商品表中，删除上架商品表
        if (OfflineProductShelfDaoInstance.getInstance().getInfoByBarCode(productInfo.getBarCode()) != null) {
            deleteOfflineShelfProduct(productInfo.getBarCode());
        }
        // 如果在编辑商品表中，删除编辑商品表
        if (OfflineEditProductDaoInstance.getInstance().getInfoByBarCode(productInfo.getBarCode()) != null) {
            deleteOfflineEditProduct(productInfo.getBarCode());
        }
        // 如果是实盘
        if (ProductTakeInfoDaoInstance.getInstance().getTakeInfoByBarCode(productInfo.getBarCode()) != null) {
            // The take record is looked up a second time here only to read its barcode, which
            // equals the product barcode already checked above.
            ProductTakeInfo takeInfo = ProductTakeInfoDaoInstance.getInstance().getTakeInfoByBarCode(productInfo.getBarCode());
            ProductTakeInfoDaoInstance.getInstance().deleteTakeInfo(takeInfo.getBarCode());
        }
    }

    public void deleteOfflineShelfProduct(String barCode) {
        OfflineProductShelfDaoInstance.getInstance().deleteInfo(barCode);
    }

    public List<OfflineShelfProductInfo> getOfflineShelfProductList() {
        return OfflineProductShelfDaoInstance.getInstance().getList();
    }

    public List<UnCodeGroupInfo> getOfflineGroupInfoList() {
        return ProductGroupInfoDaoInstance.getInstance().getOfflineList();
    }

    public void addOfflineGroupInfo(UnCodeGroupInfo groupInfo) {
        ProductGroupInfoDaoInstance.getInstance().insertInfo(groupInfo);
    }

    /**
     * Calls the same insertInfo as addOfflineGroupInfo; createGroup depends on this to write back
     * a group whose offline flag it has just cleared.
     */
    public void updateOfflineGroupInfo(UnCodeGroupInfo groupInfo) {
        ProductGroupInfoDaoInstance.getInstance().insertInfo(groupInfo);
    }

    public List<OfflineShortcutGoodInfo> getOfflineShortcutList() {
        return OfflineShortcutGoodDaoInstance.getInstance().getList();
    }

    public void addOfflineShortcutGood(OfflineShortcutGoodInfo shortcutGoodInfo) {
        OfflineShortcutGoodDaoInstance.getInstance().insertInfo(shortcutGoodInfo);
    }

    public void deleteOfflineShortcutGood(String barCode) {
        OfflineShortcutGoodDaoInstance.getInstance().deleteInfo(barCode);
    }

    /**
     * The bill id joins a fixed prefix, the shop id and the operate time, so with shop "S1" at
     * time 1000 it is "shelvesOnOffS11000"; two entries from one shop share an id only if made in
     * the same millisecond.
     */
    public void addOfflineShelfProduct(ProductInfo productInfo) {
        OfflineShelfProductInfo shelfInfo = new OfflineShelfProductInfo();
        String shopId = AppManager.getUserLoginInfo().getShopId();
        long operateTime = System.currentTimeMillis();
        shelfInfo.setOperateTime(operateTime);
        shelfInfo.setBarCode(productInfo.getBarCode());
        shelfInfo.setProductInfoJson(AppManager.getGson().toJson(productInfo));
        shelfInfo.setUploadBillId("shelvesOnOff" + shopId + operateTime);
        OfflineProductShelfDaoInstance.getInstance().insertInfo(shelfInfo);
    }

    public List<OfflineEditProductInfo> getOfflineEditProductList() {
        return OfflineEditProductDaoInstance.getInstance().getList();
    }

    /**
     * Same scheme as the shelf queue with the prefix "updateProd"; the product name is stored
     * beside the JSON copy so the row carries it without parsing the JSON.
     */
    public void addOfflineEditProduct(ProductInfo productInfo) {
        OfflineEditProductInfo editInfo = new OfflineEditProductInfo();
        long operateTime = System.currentTimeMillis();
        String shopId = AppManager.getUserLoginInfo().getShopId();
        editInfo.setOperateTime(operateTime);
        editInfo.setBarCode(productInfo.getBarCode());
        editInfo.setProdName(productInfo.getProdName());
        editInfo.setProductInfoJson(AppManager.getGson().toJson(productInfo));
        editInfo.setUploadBillId("updateProd" + shopId + operateTime);
        OfflineEditProductDaoInstance.getInstance().insertInfo(editInfo);
    }

    public void deleteOfflineEditProduct(String barCode) {
        OfflineEditProductDaoInstance.getInstance().deleteInfo(barCode);
    }

    /**
     * Clears the stop flag before posting, otherwise each freshly posted runnable would see the
     * old true value and return at once; schedules the shortcut, group and bulk-upload loops.
     */
    public void startAllTask() {
        stopAllFlag = false;
        startAddShortcutGoodTask();
        startCreateGroupTask();
        startUploadOfflineDataTask();
    }

    /**
     * Removing every pending post stops loops that are waiting, but a request already in flight
     * still finishes; its callback may post the runnable again, and that run then sees the flag
     * and returns.
     */
    public void stopAllTask() {
        stopAllFlag = true;
        //移除callback 和所有的 sometime runnale
        mHandler.removeCallbacksAndMessages(null);
    }

    private void startUploadOfflineDataTask() {
        mHandler.postDelayed(uploadOfflineDataRunnable, 5000);
    }

    private void startDeleteProductTask() {
        mHandler.postDelayed(deleteProductRunnable, 5000);
    }

    private void startCreateGroupTask() {
        mHandler.postDelayed(createProductGroupRunnable, 5000);
    }

    private void startAddShortcutGoodTask() {
        mHandler.postDelayed(addShortcutGoodRunnable, 5000);
    }

    /**
     * Removes the product from the product table and from each pending shelf, shortcut, edit and
     * stock-take queue, so a later upload round cannot resend changes for it.
     */
    public void deleteProductInfo(ProductInfo info) {
        ProductInfoDaoInstance.getInstance().deleteProductInfo(info.getBarCode());
        //判断本地库是否存在，存在就删除
        if (OfflineProductShelfDaoInstance.getInstance().getInfoByBarCode(info.getBarCode()) != null) {
            OfflineProductShelfDaoInstance.getInstance().deleteInfo(info.getBarCode());
        }
        if (OfflineShortcutGoodDaoInstance.getInstance().getInfoByBarCode(info.getBarCode()) != null) {
            OfflineShortcutGoodDaoInstance.getInstance().deleteInfo(info.getBarCode());
        }
        if (OfflineEditProductDaoInstance.getInstance().getInfoByBarCode(info.getBarCode()) != null) {
            OfflineEditProductDaoInstance.getInstance().deleteInfo(info.getBarCode());
        }
        if (ProductTakeInfoDaoInstance.getInstance().getTakeInfoByBarCode(info.getBarCode()) != null) {
            ProductTakeInfoDaoInstance.getInstance().deleteTakeInfo(info.getBarCode());
        }
    }

    // 保存今日销售的订单
    public void saveTodaySaleInfo(ProdOffLineSale prodOffLineSale) {
        // Converts the sale into the today-sale record by a JSON round trip through Gson, so
        // fields carry over where their JSON names match in both classes; any failure is printed
        // and the sale is not stored.
        try {
            String json = AppManager.getGson().toJson(prodOffLineSale);
            ToadySaleInfo toadySaleInfo = AppManager.getGson().fromJson(json, ToadySaleInfo.class);
            LocalSaleInfoDaoInstance.getInstance().insertInfo(toadySaleInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*** deleteProduct ***/
    private List<OfflineDeleteProductInfo> deleteProductList = new ArrayList<>();

    /**
     * Position in deleteProductList of the entry whose request is in flight; it and the list are
     * replaced at the start of each round.
     */
    private int deleteProductIndex = 0;//上传删除标记

    private final Runnable deleteProductRunnable = new Runnable() {
        @Override
        public void run() {
            // One round: with network and queued deletions it starts the chain at index 0 and
            // cancels any other pending copy, leaving scheduleNextDeleteProduct to repost once the
            // chain ends; otherwise it just polls again after TIME.
            try {
                if (stopAllFlag) {
                    return;
                }
                if (NetWorkUtil.isNetSystemUsable(UnionPayApplication.getContext())) {
                    deleteProductList = getOfflineDeleteProductList();
                    if (deleteProductList.size() > 0) {
                        deleteProductIndex = 0;
                        deleteGood(deleteProductList.get(deleteProductIndex));
                        mHandler.removeCallbacks(deleteProductRunnable);
                    } else {
                        mHandler.removeCallbacks(deleteProductRunnable);
                        mHandler.postDelayed(deleteProductRunnable, TIME);
                    }
                } else {
                    mHandler.removeCallbacks(deleteProductRunnable);
                    mHandler.postDelayed(deleteProductRunnable, TIME);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Advances through the snapshot after each answer. With three entries, index 0 goes to 1, then
     * 2, and at 2 the test 2 < 2 fails, so the runnable is reposted and reads the table afresh.
     */
    private void scheduleNextDeleteProduct() {
        try {
            if (deleteProductIndex < deleteProductList.size() - 1) {
                deleteProductIndex++;
                deleteGood(deleteProductList.get(deleteProductIndex));
            } else {
                mHandler.removeCallbacks(deleteProductRunnable);
                mHandler.postDelayed(deleteProductRunnable, TIME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one deletion. An entry whose JSON cannot be read is dropped from the queue and
     * skipped; otherwise the stored delete time goes out as operatorTime.
     */
    private void deleteGood(final OfflineDeleteProductInfo deleteProductInfo) {
        ProductInfo productInfo = null;
        try {
            Type type = new TypeToken<ProductInfo>() {
            }.getType();
            productInfo = AppManager.getGson().fromJson(deleteProductInfo.getProductInfoJson(), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (productInfo == null) {
            deleteOfflineDeleteProduct(deleteProductInfo.getBarCode());
            scheduleNextDeleteProduct();
            return;
        }
        RequestParams requestParams = new RequestParams();
        String shopId = AppManager.getUserLoginInfo().getShopId();
        // The shop record for the logged-in shop supplies empType; this lookup assumes that record
        // is stored locally.
        ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        requestParams.put("shopId", shopId);
        requestParams.put("seqId", productInfo.getBarCode());
        requestParams.put("uploadFlag", 1);
        requestParams.put("token", "token");
        requestParams.put("operatorTime", deleteProductInfo.getDeleteTime());
        requestParams.put("userId", AppManager.getUserInfo().getUserId());
        requestParams.put("empType", shopInfo.getEmpType());
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-goods/api/product/deleteProduct", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject jsonObject) {
                // Only a successful answer removes the queued deletion; error and failure just
                // move on, so the entry is sent again in a later round.
                deleteOfflineDeleteProduct(deleteProductInfo.getBarCode());
                scheduleNextDeleteProduct();
            }

            @Override
            public void onError(String errorCode, String error) {
                scheduleNextDeleteProduct();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject jsonObject) {
                scheduleNextDeleteProduct();
            }
        });
    }

    /*** deleteProduct ***/

    /*** createGroup ***/
    private List<UnCodeGroupInfo> createGroupList = new ArrayList<>();

    /**
     * Same role as deleteProductIndex, for the group snapshot in createGroupList.
     */
    private int createGroupIndex = 0;//上传创建标记

    private final Runnable createProductGroupRunnable = new Runnable() {
        @Override
        public void run() {
            // Same round structure as the delete loop, applied to locally created groups.
            try {
                if (stopAllFlag) {
                    return;
                }
                if (NetWorkUtil.isNetSystemUsable(UnionPayApplication.getContext())) {
                    createGroupList = getOfflineGroupInfoList();
                    if (createGroupList.size() > 0) {
                        createGroupIndex = 0;
                        createGroup(createGroupList.get(createGroupIndex));
                        mHandler.removeCallbacks(createProductGroupRunnable);
                    } else {
                        mHandler.removeCallbacks(createProductGroupRunnable);
                        mHandler.postDelayed(createProductGroupRunnable, TIME);
                    }
                } else {
                    mHandler.removeCallbacks(createProductGroupRunnable);
                    mHandler.postDelayed(createProductGroupRunnable, TIME);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Same stepping rule as scheduleNextDeleteProduct: next entry while one is left, otherwise
     * repost after TIME.
     */
    private void scheduleNextCreateGroup() {
        try {
            if (createGroupIndex < createGroupList.size() - 1) {
                createGroupIndex++;
                createGroup(createGroupList.get(createGroupIndex));
            } else {
                mHandler.removeCallbacks(createProductGroupRunnable);
                mHandler.postDelayed(createProductGroupRunnable, TIME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one group as a JSON body under "pojo", with sort order 0 and the locally created group
     * id.
     */
    private void createGroup(final UnCodeGroupInfo info) {
        JSONObject root = new JSONObject();
        JSONObject pojo = new JSONObject();
        pojo.put("shopId", info.getShopId());
        pojo.put("prodGroupName", info.getProdGroupName());
        pojo.put("prodGroupSort", 0);
        pojo.put("prodGroupId", info.getProdGroupId());
        root.put("pojo", pojo);

        MediaType picture = MediaType.parse("application/json; charset=utf-8");// (后台类型)
        RequestBody paramPicture = RequestBody.create(picture, root.toString());
        // The request runs on an IO thread and the result is delivered on the main thread, so the
        // callbacks below, and the next request they start, run on the main thread rather than on
        // the handler thread.
        TokenService.instance().api().createUnCodeGroup(paramPicture)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    // On success the group is saved back with its offline flag cleared; on error
                    // it is left unchanged and the chain moves on.
                    info.setIsOffline(false);
                    updateOfflineGroupInfo(info);
                    scheduleNextCreateGroup();
                }, error -> {
                    scheduleNextCreateGroup();
                });
    }
    /*** createGroup ***/

    /*** addShortcutGood ***/
    private List<OfflineShortcutGoodInfo> shortcutGoodList = new ArrayList<>();

    /**
     * Position in shortcutGoodList of the shortcut assignment whose request is in flight.
     */
    private int shortcutGoodIndex = 0;//added标记

    /**
     * Sends one barcode-to-group assignment through the product update call, marked with the
     * remark "offline_update"; the stored operate time is sent as stateDate.
     */
    public void addProductToGroup(final OfflineShortcutGoodInfo info) {
        JSONObject root = new JSONObject();
        JSONObject pojo = new JSONObject();
        pojo.put("shopId", info.getShopId());
        pojo.put("barCode", info.getBarCode());
        pojo.put("prodGroupId", info.getProdGroupId());
        pojo.put("stateDate", info.getOperateTime());
        pojo.put("remark", "offline_update");
        root.put("pojo", pojo);

        MediaType picture = MediaType.parse("application/json; charset=utf-8");// (后台类型)
        RequestBody paramPicture = RequestBody.create(picture, root.toString());
        TokenService.instance().api().updateProduct(paramPicture)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    // Only success removes the queued assignment; on error it stays and is sent
                    // again in a later round.
                    deleteOfflineShortcutGood(info.getBarCode());
                    scheduleNextAddShortcut();
                }, error -> {
                    scheduleNextAddShortcut();
                });
    }

    private final Runnable addShortcutGoodRunnable = new Runnable() {
        @Override
        public void run() {
            // Same round structure as the delete and group loops, applied to the shortcut queue.
            try {
                if (stopAllFlag) {
                    return;
                }
                if (NetWorkUtil.isNetSystemUsable(UnionPayApplication.getContext())) {
                    shortcutGoodList = getOfflineShortcutList();
                    if (shortcutGoodList.size() > 0) {
                        shortcutGoodIndex = 0;
                        addProductToGroup(shortcutGoodList.get(shortcutGoodIndex));
                        mHandler.removeCallbacks(addShortcutGoodRunnable);
                    } else {
                        mHandler.removeCallbacks(addShortcutGoodRunnable);
                        mHandler.postDelayed(addShortcutGoodRunnable, TIME);
                    }
                } else {
                    mHandler.removeCallbacks(addShortcutGoodRunnable);
                    mHandler.postDelayed(addShortcutGoodRunnable, TIME);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Same stepping rule as the other chains; when the last entry answers, the runnable is
     * reposted after TIME.
     */
    private void scheduleNextAddShortcut() {
        try {
            if (shortcutGoodIndex < shortcutGoodList.size() - 1) {
                shortcutGoodIndex++;
                addProductToGroup(shortcutGoodList.get(shortcutGoodIndex));
            } else {
                mHandler.removeCallbacks(addShortcutGoodRunnable);
                mHandler.postDelayed(addShortcutGoodRunnable, TIME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*** addShortcutGood ***/

    private boolean isZeroValue(String price) {
        if (TextUtils.isEmpty(price)) {
            return true;
        }
        try {
            Double dPrice = Double.parseDouble(price);
            if (dPrice == 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /*** uploadOfflineData ***/
    private final Runnable uploadOfflineDataRunnable = new Runnable() {
        @Override
        public void run() {
            // Unlike the other loops this run has no try block, so an exception from building or
            // sending the upload leaves run unhandled.
            if (stopAllFlag) {
                return;
            }
            if (NetWorkUtil.isNetSystemUsable(UnionPayApplication.getContext())) {
                uploadOfflineData();
            } else {
                mHandler.removeCallbacks(uploadOfflineDataRunnable);
                mHandler.postDelayed(uploadOfflineDataRunnable, TIME);
            }

        }
    };


    /**
     * Snapshots all five queues, sends them in one request and, on success, deletes exactly the
     * snapshotted rows, so anything queued while the request is in flight stays for the next
     * round.
     */
    private void uploadOfflineData() {
        List<OfflineShelfProductInfo> shelfProductInfos = getOfflineShelfProductList();
        List<OfflineEditProductInfo> editProductInfos = getOfflineEditProductList();
        List<OfflineTakeListInfo> takeListInfos = OfflineTakeListDaoInstance.getInstance().getList();
        List<OfflineInStockListInfo> inStockListInfos = OfflineInStockListDaoInstance.getInstance().getList(true);
        //获取离线销售存储的数据
        List<ProdOffLineSale> prodOffLineSales = ProdOffLineSaleDaoInstance.getInstance().getRealProductInfoList();

        // An empty string means every queue was empty or every entry failed to convert; then
        // nothing is sent and the loop polls again after TIME.
        String dataList = generateOfflineJsonData(shelfProductInfos, editProductInfos, takeListInfos, inStockListInfos, prodOffLineSales);

        if (dataList.isEmpty()) {
            mHandler.removeCallbacks(uploadOfflineDataRunnable);
            mHandler.postDelayed(uploadOfflineDataRunnable, TIME);
            return;
        }
        final String shopId = AppManager.getUserLoginInfo().getShopId();
        JSONObject root = new JSONObject();
        JSONObject pojo = new JSONObject();
        pojo.put("shopId", shopId);
        // custCode is added only when that customer info exists; otherwise the field is absent
        // from the request.
        if (AppManager.getCgtCustInfo() != null) {
            pojo.put("custCode", AppManager.getCgtCustInfo().getCustCode());
        }
        // dataList is a JSON array already serialised to text, so it goes into the request as a
        // string field.
        pojo.put("dataList", dataList);
        root.put("pojo", pojo);

        MediaType picture = MediaType.parse("application/json; charset=utf-8");// (后台类型)
        RequestBody paramPicture = RequestBody.create(picture, root.toString());
        TokenService.instance().api().uploadOfflineData(paramPicture)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    //上架
                    for (OfflineShelfProductInfo info : shelfProductInfos) {
                        deleteOfflineShelfProduct(info.getBarCode());
                    }

                    //编辑商品
                    for (OfflineEditProductInfo info : editProductInfos) {
                        deleteOfflineEditProduct(info.getBarCode());
                    }

                    //实盘
                    for (OfflineTakeListInfo info : takeListInfos) {
                        OfflineTakeListDaoInstance.getInstance().deleteInfo(info.getId());
                    }
                    // Each success event is posted only when its queue had entries in this upload,
                    // so listeners are not woken by rounds that sent none of their records.
                    if (takeListInfos.size() > 0) {
                        EventBusInstance.getInstance().post(new TakeStockSuccessEvent(false));
                    }
                    //入库单
                    for (OfflineInStockListInfo info : inStockListInfos) {
                        OfflineInStockListDaoInstance.getInstance().deleteInfo(info.getId());
                    }
                    if (inStockListInfos.size() > 0) {
                        EventBusInstance.getInstance().post(new InStockSuccessEvent());
                    }
                    // 销售离线商品存储表 实体类
                    for (ProdOffLineSale entity : prodOffLineSales) {// 离线库，订单ID
                        ProdOffLineSaleDaoInstance.getInstance().deleteProductInfo(entity.getOrderId());
                    }
                    if (prodOffLineSales.size() > 0) {
                        EventBusInstance.getInstance().post(new OfflineOrderUploadSuccessEvent());
                    }
                    mHandler.removeCallbacks(uploadOfflineDataRunnable);
                    mHandler.postDelayed(uploadOfflineDataRunnable, TIME);

                    // Success clears the last error text kept on DebugOfflineActivity; the error
                    // branch below stores the parsed message there instead.
                    DebugOfflineActivity.uploadApiErrMsg = "";
                    RefreshHelper.getInstance().refreshProductListSilent();
                }, error -> {
                    mHandler.removeCallbacks(uploadOfflineDataRunnable);
                    mHandler.postDelayed(uploadOfflineDataRunnable, TIME);

                    try {
                        DebugOfflineActivity.uploadApiErrMsg = AppErrorParseUtil.getAppThrowableMsg(error);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Turns every queued record into one JSON object tagged with uploadBillType and uploadBillId,
     * sorts them by the time each change was made and returns the array as text, or "" when
     * nothing converted.
     */
    private String generateOfflineJsonData(List<OfflineShelfProductInfo> shelfProductInfos,
                                           List<OfflineEditProductInfo> editProductInfos,
                                           List<OfflineTakeListInfo> takeListInfos,
                                           List<OfflineInStockListInfo> inStockListInfos,
                                           List<ProdOffLineSale> prodOffLineSales) {
        JSONArray dataList = new JSONArray();
        List<JSONObject> tmplist = new ArrayList<>();

        for (OfflineShelfProductInfo info : shelfProductInfos) {
            try {
                Type type = new TypeToken<ProductInfo>() {
                }.getType();
                ProductInfo productInfo = AppManager.getGson().fromJson(info.getProductInfoJson(), type);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uploadBillType", "shelvesOnOff");
                jsonObject.put("uploadBillId", info.getUploadBillId());
                jsonObject.put("operatorTime", info.getOperateTime());

                // Falls back to the barcode as seqId when the product has none.
                if (TextUtils.isEmpty(productInfo.getSeqId())) {
                    jsonObject.put("seqId", productInfo.getBarCode());
                } else {
                    jsonObject.put("seqId", productInfo.getSeqId());
                }
                jsonObject.put("shelvesFlag", productInfo.getShelvesFlag());
                jsonObject.put("update_time", info.getOperateTime());
                tmplist.add(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //编辑商品
        for (OfflineEditProductInfo info : new ArrayList<>(editProductInfos)) {
            try {
                Type type = new TypeToken<ProductInfo>() {
                }.getType();
                ProductInfo productInfo = AppManager.getGson().fromJson(info.getProductInfoJson(), type);
                JSONObject jsonObject = new JSONObject();
                final String shopId = AppManager.getUserLoginInfo().getShopId();
                jsonObject.put("uploadBillType", "updateProd");
                jsonObject.put("uploadBillId", info.getUploadBillId());
                jsonObject.put("shopId", shopId);
                jsonObject.put("prodName", productInfo.getProdName());
                jsonObject.put("barCode", productInfo.getBarCode());
                // A null or non-numeric retail or cost price throws here, and the catch then
                // removes the edit from the upload and from the delete-on-success list.
                jsonObject.put("rtlPrice", Double.parseDouble(productInfo.getRtlPrice()));
                jsonObject.put("cstPrice", Double.parseDouble(productInfo.getCstPrice()));
                // vipPrice is left out when it is empty or zero. With "abc", isZeroValue returns
                // false, the parse on the next line throws, and the whole edit is dropped.
                if (!isZeroValue(productInfo.getVipPrice())) {
                    jsonObject.put("vipPrice", Double.parseDouble(productInfo.getVipPrice()));
                }
                jsonObject.put("stock", productInfo.getStocke());
                jsonObject.put("unit", "");
                jsonObject.put("spec", productInfo.getSpec());
                jsonObject.put("detailTypeId", productInfo.getDetailTypeId());
                jsonObject.put("prodGroupId", productInfo.getProdGroupId());
                jsonObject.put("stateDate", info.getOperateTime());
                jsonObject.put("remark", "offline_update");
                jsonObject.put("update_time", info.getOperateTime());
                tmplist.add(jsonObject);
            } catch (Exception e) {
                editProductInfos.remove(info);
                e.printStackTrace();
            }
        }
        //实盘
        for (OfflineTakeListInfo info : takeListInfos) {
            try {
                Type type = new TypeToken<List<ShopDetelInfo>>() {
                }.getType();
                List<ShopDetelInfo> shopDetelInfos = AppManager.getGson().fromJson(info.getTakeProductListJson(), type);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uploadBillType", "takeStock");
                jsonObject.put("uploadBillId", info.getUploadBillId());
                JSONArray takeStockItemList = new JSONArray();
                // Lines with an empty take number are skipped; an empty last stock is sent as "0",
                // so a line with takeNumber "7" and no last stock becomes barCode, "7", "0".
                for (ShopDetelInfo shopDetelInfo : shopDetelInfos) {
                    //数据为空的不上传
                    if (TextUtils.isEmpty(shopDetelInfo.getTakeNumber())) {
                        continue;
                    }
                    JSONObject object = new JSONObject();
                    object.put("barCode", shopDetelInfo.getBarCode());
                    object.put("takeNumber", shopDetelInfo.getTakeNumber());
                    object.put("sysStock", TextUtils.isEmpty(shopDetelInfo.getLastStock()) ? "0" : shopDetelInfo.getLastStock());
                    takeStockItemList.add(object);
                }
                jsonObject.put("terminalType", 1);
                // The shop id for stock takes comes from the user info, while the other record
                // types read it from the login info or from the stored record.
                jsonObject.put("shopId", AppManager.getUserInfo().getShopId());
                jsonObject.put("type", "-2");
                jsonObject.put("takeStockItemList", takeStockItemList);
                jsonObject.put("uploadFlag", "1");
                jsonObject.put("operateTime", info.getOperateTime());
                jsonObject.put("update_time", info.getOperateTime());
                tmplist.add(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //入库
        for (OfflineInStockListInfo info : inStockListInfos) {
            try {
                Type type = new TypeToken<List<StockProductInfo>>() {
                }.getType();
                List<StockProductInfo> shopDetelInfos = AppManager.getGson().fromJson(info.getInStockProductListJson(), type);
                StockHttpSend.OfflineStockGoodsParam param = new StockHttpSend.OfflineStockGoodsParam();
                param.setShopId(info.getShopId());
                param.setRemark("offline_update");
                param.setOperatorTime(info.getOperateTime());
                param.setProdList(shopDetelInfos);
                // The parameter object is serialised with Gson and parsed back with fastjson so
                // the tag fields can be added to the same object.
                JSONObject jsonObject = JSONObject.parseObject(AppManager.getGson().toJson(param));
                jsonObject.put("uploadBillType", "instock");
                jsonObject.put("uploadBillId", info.getUploadBillId());
                jsonObject.put("update_time", info.getOperateTime());
                tmplist.add(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //获取离线销售存储的数据
        for (ProdOffLineSale entity : prodOffLineSales) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uploadBillType", "saveOrder");
            jsonObject.put("uploadBillId", entity.getUploadBillId());
            jsonObject.put("userId", entity.getUserId());
            jsonObject.put("shopId", entity.getShopId());
            jsonObject.put("totalPrice", entity.getTotal());
            jsonObject.put("benefitPrice", entity.getBenefitPrice());
            jsonObject.put("amt", entity.getAmt());
            jsonObject.put("batchNo", entity.getBatchNo());
            jsonObject.put("orderId", entity.getOrderId());
            jsonObject.put("customerId", entity.getCustomerId());
            jsonObject.put("customerName", entity.getCustomerName());
            jsonObject.put("tranType", entity.getType());
            jsonObject.put("type", "3");
            jsonObject.put("customerMobile", entity.getCustomerMobile());
            Type type = new TypeToken<List<ProductInfo>>() {
            }.getType();
            List<ProductInfo> productInfos = AppManager.getGson().fromJson(entity.getProductInfoList(), type);
            for (ProductInfo productInfo : productInfos) {
                // Sales and stock are cleared on every product and price is set to the retail
                // price before the list is embedded; prodList goes in as a JSON string, not a
                // nested array.
                productInfo.setSales(null);
                productInfo.setStock(null);
                productInfo.setPrice(productInfo.getRtlPrice());
            }
            jsonObject.put("prodList", AppManager.getGson().toJson(productInfos));
            // The stored time is in milliseconds: it is formatted for operatorTime and used raw as
            // the sort key.
            long time = Long.parseLong(entity.getTimeDate());
            jsonObject.put("operatorTime", DateUtil.getYMDhhTime(time));
            jsonObject.put("totalProfit", ProductInfoUtils.getTotalProfit(productInfos, Double.valueOf(entity.getAmt())));
            jsonObject.put("update_time", time);
            tmplist.add(jsonObject);
        }
        if (tmplist.isEmpty()) {
            return "";
        }
        //按更新时间顺序排序
        Collections.sort(tmplist, (o1, o2) -> {
            Long time1 = o1.getLong("update_time");
            Long time2 = o2.getLong("update_time");
            return time1.compareTo(time2);
        });
        //移除update_time
        for (JSONObject jsonObject : tmplist) {
            jsonObject.remove("update_time");
        }
        dataList.addAll(tmplist);

        return dataList.toJSONString();
    }
    /*** uploadOfflineData ***/
}
