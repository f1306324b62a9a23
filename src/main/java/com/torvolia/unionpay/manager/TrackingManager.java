/*
 * Records user-activity and API-call logs in local database tables and periodically sends the
 * activity log to a server. Each tracking call builds a TrackLogInfo stamped with user, shop,
 * device and time by getInitLogInfo, then inserts it asynchronously on an RxJava io thread.
 * insertApiLogInfo does the same for truncated API request and response records. A singleton owns
 * a HandlerThread whose runnable, once startTask is called, runs every 30 minutes to upload and to
 * prune the API table. Counters shared by the insert paths and the upload callbacks trigger extra
 * pruning and uploading after bursts of inserts, and both tables are trimmed once they pass fixed
 * row counts.
 */
package com.torvolia.unionpay.manager;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.util.NetWorkUtil;
import com.torvolia.unionpay.util.PhoneInfoUtil;
import com.greendao.dblib.bean.ApiLogInfo;
import com.greendao.dblib.bean.TrackLogInfo;
import com.greendao.dblib.logic.ApiLogInfoDaoInstance;
import com.greendao.dblib.logic.TrackLogDaoInstance;
import com.loopj.android.http.RequestParams;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TrackingManager {

    /**
     * Interval between periodic runs: 30 * 60 * 1000 ms, which is 30 minutes.
     */
    private static final long TIME=30*60*1000L;
    private static TrackingManager instance;
    /**
     * Checked at the start of each run and set by stopTask, so a run already taken off the queue
     * returns without rescheduling itself.
     */
    private boolean stopFlag=false;

    /**
     * Bound to the private HandlerThread's looper, so the periodic runnable executes off the main
     * thread.
     */
    private final Handler mHandler;

    /**
     * Maps a page's simple class name to the menu and function labels stored with an open-page
     * event; trackOpenPage(String) does not track names that are absent here.
     */
    private final static HashMap<String, PageInfo> pageMap=new HashMap<String, PageInfo>(){
        {
            put("HomeNewFragment",new PageInfo("首页","首页"));
            put("CashRegisterFragment",new PageInfo("收银台","收银台"));
            put("StockWithCodeFragment",new PageInfo("商品","手动入库"));
            put("OrderGoodsFragment",new PageInfo("商品","订单入库"));
            put("InStockListFragment",new PageInfo("商品","入库清单"));
            put("StockListFragment",new PageInfo("商品","盘库清单"));
            put("CgtGoodManageFragment",new PageInfo("商品","卷烟商品管理"));
            put("NotCgtGoodManageFragment",new PageInfo("商品","非烟商品管理"));
            put("PurchaseReturnFragment",new PageInfo("商品","扫码退货"));
            put("PurchaseReturnListFragment",new PageInfo("商品","退货清单"));
            put("TodaySummaryFragment",new PageInfo("经营","今日汇总"));
            put("BusinessInfoAnalysisFragment",new PageInfo("经营","经营信息分析"));
            put("MemberListFragment",new PageInfo("会员","会员列表"));
            put("ShiftFragment",new PageInfo("设置","交接班"));
            put("SettingsFragment",new PageInfo("设置","收银设置"));
            put("VersionInfoFragment",new PageInfo("设置","版本信息"));
            put("AccountManageFragment",new PageInfo("设置","账号管理"));
            put("SaleListActivity",new PageInfo("收银台","销售列表"));
            put("ProductManageListNewActivity",new PageInfo("收银台","商品搜索"));
            put("OfflineOrderActivity",new PageInfo("导航栏","离线订单"));
        }
    };

    /**
     * Pair of menu and function labels for one entry of pageMap.
     */
    public static class PageInfo{
        public String menuName;
        public String functionName;
        public PageInfo(String menuName,String functionName){
            this.menuName=menuName;
            this.functionName=functionName;
        }
    }


    /**
     * Starts a dedicated looper thread, named after the class, for the periodic task.
     */
    private TrackingManager(){
        HandlerThread thread=new HandlerThread(this.getClass().getSimpleName());
        thread.start();
        mHandler=new Handler(thread.getLooper());
    }

    public static TrackingManager getInstance() {
        if (instance == null) {
            synchronized (TrackingManager.class) {
                if (instance == null) {
                    instance = new TrackingManager();
                }
            }
        }
        return instance;
    }


    /**
     * The first run is delayed 5 seconds; after that, each run reschedules itself at TIME
     * intervals.
     */
    public void startTask(){
        stopFlag=false;
        mHandler.postDelayed(runnable,5000L);
    }

    public void stopTask(){
        stopFlag=true;
        // Passing null removes every pending post on this handler, including the next scheduled
        // run.
        mHandler.removeCallbacksAndMessages(null);
    }

    private final Runnable runnable=new Runnable() {
        @Override
        public void run() {
            try {
                if(stopFlag){
                    return;
                }
                // Removing before posting keeps only one run pending even if startTask was called
                // more than once. Rescheduling before the work means an exception below does not
                // end the cycle.
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable,TIME);
                // An upload is attempted only when the network is usable, but API-log pruning runs
                // on every cycle.
                if(NetWorkUtil.isNetSystemUsable(UnionPayApplication.getContext())) {
                    uploadLog();
                }
                executeDeleteApiDataLogic();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Counts track inserts and is reset only in uploadLog's callbacks, so once it passes 100 every
     * further insert repeats pruning and an upload check until a request completes.
     */
    private int insertTrackCount=0;
    private int uploadLogErrorCount=0;
    /**
     * Counts API inserts since the last pruning trigger; it is reset to 0 once it passes 100.
     */
    private int insertApiCount=0;

    @SuppressLint("CheckResult")
    private void insertTrackLog(TrackLogInfo data) {
        // Fire-and-forget database write on an io thread; errors are swallowed, and the counter
        // below is bumped without waiting for the write.
        Completable.fromAction(() -> TrackLogDaoInstance.getInstance().insertInfo(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, (e) -> {

                });
        insertTrackCount++;
        // From the 101st insert on, pruning and an upload check start; uploadLog still needs at
        // least 50 unsent rows before it sends anything.
        if(insertTrackCount>100){
            executeDeleteTrackLogDataLogic();
            uploadLog();
        }
    }


    /**
     * Records a page-open event with operate type 查询 and a description of the form menu>function.
     * Exceptions from building or inserting the record are printed rather than thrown.
     */
    public void trackOpenPage(String menuName,String functionName,String pageName){
        try {
            TrackLogInfo logInfo = getInitLogInfo();
            logInfo.setMenuName(menuName);
            logInfo.setFunctionName(functionName);
            logInfo.setPageName(pageName);
            logInfo.setOperateType("查询");
            logInfo.setOperateDesc(menuName + ">" + functionName);
            insertTrackLog(logInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Looks up labels by page name; for example, ShiftFragment gives menu 设置 and function 交接班.
     * Unknown names are ignored.
     */
    public void trackOpenPage(String pageName){
        TrackingManager.PageInfo pageInfo = TrackingManager.pageMap.get(pageName);
        if(pageInfo==null){
            return;
        }
        trackOpenPage(pageInfo.menuName,pageInfo.functionName,pageName);
    }

    public void trackClick(String menuName,String functionName,String pageName,String operateType,String operateDesc) {
        TrackLogInfo logInfo=getInitLogInfo();
        logInfo.setMenuName(menuName);
        logInfo.setFunctionName(functionName);
        logInfo.setPageName(pageName);
        logInfo.setOperateType(operateType);
        logInfo.setOperateDesc(operateDesc);
        insertTrackLog(logInfo);
    }

    /**
     * requestParams must be non-null, because its toString text becomes the extra field.
     */
    public void trackClick(String menuName,String functionName,String pageName,String operateType,String operateDesc,String apiPath,RequestParams requestParams){
        TrackLogInfo logInfo=getInitLogInfo();
        logInfo.setMenuName(menuName);
        logInfo.setFunctionName(functionName);
        logInfo.setPageName(pageName);
        logInfo.setOperateType(operateType);
        logInfo.setOperateDesc(operateDesc);
        logInfo.setExtra(requestParams.toString());
        logInfo.setApiPath(apiPath);
        insertTrackLog(logInfo);
    }

    public void trackClick(String menuName,String functionName,String pageName,String operateType,String operateDesc,String apiPath,String extra){
        TrackLogInfo logInfo=getInitLogInfo();
        logInfo.setMenuName(menuName);
        logInfo.setFunctionName(functionName);
        logInfo.setPageName(pageName);
        logInfo.setOperateType(operateType);
        logInfo.setOperateDesc(operateDesc);
        logInfo.setExtra(extra);
        logInfo.setApiPath(apiPath);
        insertTrackLog(logInfo);
    }

    public List<TrackLogInfo> getDataList(){
        return TrackLogDaoInstance.getInstance().getList();
    }

    public void clearTrackLogData(){
        TrackLogDaoInstance.getInstance().deleteAll();
    }

    /**
     * Sends the pending activity rows in one JSON request shaped as {"pojo":[...]}, but only once
     * at least 50 unsent rows exist; with 49 it returns at once.
     */
    public void uploadLog(){
        if(TrackLogDaoInstance.getInstance().getUnUploadDataCount()<50){
            return;
        }

        List<TrackLogInfo> logInfoList=TrackLogDaoInstance.getInstance().getUnUploadList();
        if(logInfoList.isEmpty()){
            return;
        }

        JSONObject param=new JSONObject();
        JSONArray jsonArray=new JSONArray();
        // Null text fields become empty strings. Each row is flagged 1 in memory as it is
        // serialized, and that flag is written back only if the request succeeds.
        for(TrackLogInfo logInfo : logInfoList){
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("platformType","pos-normal2");
            jsonObject.put("appMenu",logInfo.getMenuName()==null?"":logInfo.getMenuName());
            jsonObject.put("appFunc",logInfo.getFunctionName()==null?"":logInfo.getFunctionName());
            jsonObject.put("operType",logInfo.getOperateType()==null?"":logInfo.getOperateType());
            jsonObject.put("operDesc",logInfo.getOperateDesc()==null?"":logInfo.getOperateDesc());
            jsonObject.put("operUid",logInfo.getUserId()==null?"":logInfo.getUserId());
            jsonObject.put("operName",logInfo.getUserName()==null?"":logInfo.getUserName());
            jsonObject.put("routerPath",logInfo.getPageName()==null?"":logInfo.getPageName());
            jsonObject.put("apiUri",logInfo.getApiPath()==null?"":logInfo.getApiPath());
            jsonObject.put("shopId",logInfo.getShopId()==null?"":logInfo.getShopId());
            jsonObject.put("deviceId",logInfo.getDeviceId()==null?"":logInfo.getDeviceId());
            jsonObject.put("operTime",logInfo.getOperateTime());
            jsonObject.put("appReqId",logInfo.getTrackId());
            jsonArray.add(jsonObject);
            logInfo.setUploadFlag(1);
        }

        param.put("pojo",jsonArray);

        // The request runs on an io thread, and its result is handled on the main thread.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        TokenService.instance().api()
                .uploadLogData(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((b)->{
                // On success, the flagged rows are written back through insertAll, the track table
                // is pruned and both counters are reset.
                insertTrackCount=0;
                TrackLogDaoInstance.getInstance().insertAll(logInfoList);
                executeDeleteTrackLogDataLogic();
                uploadLogErrorCount=0;
            },throwable -> {
                // On failure, the insert counter is reset only while MainHeadView.isOnline is
                // true; otherwise later inserts keep triggering upload checks.
                if(MainHeadView.isOnline) {
                    insertTrackCount=0;
                }
            });
    }

    private TrackLogInfo getInitLogInfo(){
        TrackLogInfo logInfo=new TrackLogInfo();
        long currentTime=System.currentTimeMillis();
        // The track id joins the current user's id with the insert time in milliseconds. The user
        // name comes from the user info, while the user id and shop id come from the login info.
        logInfo.setTrackId(AppManager.getUserInfo().getUserId()+currentTime);
        logInfo.setOperateTime(currentTime);
        // 0 marks the row as not yet uploaded; uploadLog sets it to 1.
        logInfo.setUploadFlag(0);
        logInfo.setUserId(AppManager.getUserLoginInfo().getUserId());
        logInfo.setUserName(AppManager.getUserInfo().getUserName());
        logInfo.setDeviceId(PhoneInfoUtil.getDeviceId());
        logInfo.setShopId(AppManager.getUserLoginInfo().getShopId());
        return logInfo;
    }

    @SuppressLint("CheckResult")
    public void insertApiLogInfo(String apiPath,String apiParam,String apiResponse){
        // Skips calls that have no user info or path, and any path containing the shop product
        // type list endpoint.
        if(AppManager.getUserInfo()==null||TextUtils.isEmpty(apiPath)||apiPath.contains("product/getShopProductTypeList")){
            return;
        }
        insertApiCount++;
        ApiLogInfo apiLogInfo=new ApiLogInfo();
        long currentTime=System.currentTimeMillis();
        apiLogInfo.setLogId(AppManager.getUserInfo().getUserId()+currentTime);
        apiLogInfo.setOperateTime(currentTime);
        apiLogInfo.setApiPath(apiPath);
        // Param and response are cut to their first 500 characters, so a 1200-character response
        // keeps characters 0 to 499; null or shorter values are stored as given.
        if(!TextUtils.isEmpty(apiParam)&&apiParam.length()>500){
            apiLogInfo.setApiParam(apiParam.substring(0,500));
        }else{
            apiLogInfo.setApiParam(apiParam);
        }
        if(!TextUtils.isEmpty(apiResponse)&&apiResponse.length()>500){
            apiLogInfo.setApiResponse(apiResponse.substring(0,500));
        }else{
            apiLogInfo.setApiResponse(apiResponse);
        }
        Completable.fromAction(() -> ApiLogInfoDaoInstance.getInstance().insertInfo(apiLogInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, (e) -> {

                });
        // Every 101 API inserts trigger an asynchronous pruning pass and restart the count.
        if(insertApiCount>100){
            executeDeleteApiDataLogic();
            insertApiCount=0;
        }
    }

    public List<ApiLogInfo> getApiDataList(){
        return ApiLogInfoDaoInstance.getInstance().getList();
    }

    public void clearApiData(){
        ApiLogInfoDaoInstance.getInstance().deleteAll();
    }

    @SuppressLint("CheckResult")
    public void executeDeleteApiDataLogic(){
        Completable.fromAction(this::executeDeleteApiDataLogicInner)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(()->{},(e)->{});
    }

    /**
     * Calls deleteOldData(100) only when the table holds more than 550 rows: 540 rows leave it
     * untouched, while 551 trigger it. The early return below 500 never changes the outcome,
     * because the second test alone already requires more than 550 rows.
     */
    private void executeDeleteApiDataLogicInner(){
        int count= ApiLogInfoDaoInstance.getInstance().getDataCount();
        if(count<500){
            return;
        }
        if(count-500>50) {
            ApiLogInfoDaoInstance.getInstance().deleteOldData(100);
        }
    }

    @SuppressLint("CheckResult")
    public void executeDeleteTrackLogDataLogic(){
        Completable.fromAction(this::executeDeleteTrackLogDataLogicInner)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(()->{},(e)->{});
    }

    /**
     * Applies the same rule to the track table with a 1000-row base: it acts only above 1050 rows
     * and passes 200 to deleteOldData.
     */
    private void executeDeleteTrackLogDataLogicInner(){
        int count= TrackLogDaoInstance.getInstance().getDataCount();
        if(count<1000){
            return;
        }
        if(count-1000>50) {
            TrackLogDaoInstance.getInstance().deleteOldData(200);
        }
    }
}
