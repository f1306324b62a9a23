/*
 * A static facade that persists app settings, login and session data, and per-account or per-shop
 * records, in a file-backed DataCache and a few SharedPreferences files. initAppManager must run
 * first: it stores the Context that both storage paths depend on, and getDataCache lazily builds
 * the cache from that context's files directory. Many keys carry a suffix from getLoginAccount,
 * the current customer code from getCgtCustInfo, or the shop id from getUserInfo. So what
 * putUserLoginInfo and putCgtCustInfo last stored decides which scoped entries later reads see.
 * Most switches in the cache are "1"/"0" strings, and lists are stored as Gson JSON that decodes
 * to an empty list when absent or unparsable.
 */
package com.torvolia.unionpay.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.bean.PayMethodInfo;
import com.torvolia.unionpay.bean.ShiftInfo;
import com.torvolia.unionpay.bean.TypeInfo;
import com.torvolia.unionpay.coremodel.data.entities.CgtProductFilter;
import com.torvolia.unionpay.coremodel.data.entities.HisSeachData;
import com.torvolia.unionpay.coremodel.data.entities.InveHisSeachData;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.torvolia.unionpay.coremodel.data.entities.ProductFilter;
import com.torvolia.unionpay.mainv1.order.mall.QCCgtMallService;
import com.torvolia.unionpay.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ClientUser;
import com.greendao.dblib.bean.CommodityInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * All state is static and shared across the process; the private constructor is reached only
 * through initAppManager.
 */
public class AppManager implements AppBaseManager {
    /**
     * Stays null until initAppManager runs, so getInstance returns null before then.
     */
    private static AppManager instance;
    /**
     * Bound to the main looper of the Context passed to initAppManager.
     */
    private static Handler mHandler;
    /**
     * Also read directly by the SharedPreferences-based methods, which therefore need
     * initAppManager to have run.
     */
    private static Context mContext;
    /**
     * Shared Gson instance used by getGson and by every list encoder and decoder below.
     */
    private static Gson mGson = new Gson();
    /**
     * Name of the SharedPreferences file used only by putSPLoginAccount and getSpLoginAccount.
     */
    public static final String SP_DATA = "sp_data";
    /**
     * Created on first use by getDataCache rather than in the constructor.
     */
    private static DataCache mDataCache = null;


    /**
     * Stores the context statically, so every later static call uses this one context.
     */
    private AppManager(Context context) {
        mContext = context;

        mHandler = new Handler(mContext.getMainLooper());

    }

    /**
     * Only the first call has an effect; later calls with a different context are ignored.
     */
    public static void initAppManager(Context context) {
        if (instance == null) {
            instance = new AppManager(context);
        }
    }

    public static AppManager getInstance() {
        return instance;
    }

    public static Gson getGson() {
        return mGson;
    }

    /**
     * Parses the whole string as a JSON array and decodes each element separately with cls, so the
     * element type is known at runtime. For example, "[]" yields an empty list, while input that
     * is not an array throws from getAsJsonArray.
     */
    public static <T> List<T> GsonToList(String gsonString, Class<T> cls) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<T>();
        JsonArray array = new JsonParser().parse(gsonString).getAsJsonArray();
        for (final JsonElement elem : array) {
            list.add(gson.fromJson(elem, cls));
        }
        return list;
    }

    /**
     * While mContext is null, this returns null and retries on the next call. Callers dereference
     * the result directly, so they all depend on initAppManager having run.
     */
    public static DataCache getDataCache() {
        if (mDataCache == null) {
            if (mContext != null) {
                mDataCache = DataCache.get(mContext.getFilesDir());
            }
            return mDataCache;
        } else {
            return mDataCache;
        }
    }

    /**
     * Memo of the "token" cache entry, filled on demand by getToken.
     */
    private static String token = null;

    /**
     * Reads the cache only while the memo is empty, so the first non-empty value is kept for the
     * rest of the process. The log line writes only a mask, never the value.
     */
    public static String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = getDataCache().getAsString("token");
            LogUtil.info("TOKEN=", TextUtils.isEmpty(token) ? "" : "******");
        }
        return token;

    }

    /**
     * Stores the marker "1" under the caller's key, passing disableInSeconds as the third argument
     * of the cache's put.
     */
    public void putCgtImgInvalidFlag(String key, int disableInSeconds) {
        DataCache dataCache = AppManager.getDataCache();
        dataCache.put(key, "1", disableInSeconds);
    }

    /**
     * The "1" marker also used for the ABC scan-box switch.
     */
    public static final String HAS_CACHE_FLAG = "1";

    /**
     * "0"/"1" string pair for the friend-ask state; hasFriendAsk starts at NO_FRIEND_ASK.
     */
    public static final String NO_FRIEND_ASK = "0";
    public static final String HAS_FRIEND_ASK = "1";
    private static String hasFriendAsk = NO_FRIEND_ASK;


    /**
     * This value forms the suffix of every per-account key below, such as "USER_SC_INFO-",
     * "time_login-" and "CGT_CUST_NUM-".
     */
    public static String getLoginAccount() {
        return AppManager.getDataCache().getAsString("LOGIN_ACCOUNT");
    }

    public static void putLoginAccount(String username) {
        AppManager.getDataCache().put("LOGIN_ACCOUNT", username);
    }

    public static void putOrderTime(String time) {
        AppManager.getDataCache().put("LAST_ORDER_TIME", time);
    }

    /**
     * Defaults to "0" when nothing is stored, so the first run reads "0" rather than null.
     */
    public static String getOrderTime() {
        String temp = AppManager.getDataCache().getAsString("LAST_ORDER_TIME");
        if (TextUtils.isEmpty(temp)) temp = "0";
        return temp;
    }

    public static void putDeviceTime(String time) {
        AppManager.getDataCache().put("LAST_DEVICE_TIME", time);
    }

    /**
     * Same "0" default as getOrderTime, here for the device time key.
     */
    public static String getDeviceTime() {
        String temp = AppManager.getDataCache().getAsString("LAST_DEVICE_TIME");
        if (TextUtils.isEmpty(temp)) temp = "0";
        return temp;
    }

    /**
     * 保存用户名
     *
     * @param context
     * @param nickname
     */
    public static void putSPLoginAccount(Context context, String nickname) {
        // Writes to the SP_DATA preferences file, which is separate from the DataCache entry that
        // putLoginAccount writes; apply() saves asynchronously.
        SharedPreferences spf =
                context.getSharedPreferences(SP_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString("LOGIN_ACCOUNT", nickname).apply();

    }

    public static String getSpLoginAccount(Context context) {
        SharedPreferences spf =
                context.getSharedPreferences(SP_DATA, Context.MODE_PRIVATE);
        // Returns "" when nothing was ever saved.
        return spf.getString("LOGIN_ACCOUNT", "");

    }

    /**
     * 保存设备序列号
     *
     * @param account
     */

    public static void putSerialNumber(String account) {
        // Serial number and device number live under separate cache keys and are not scoped to the
        // account.
        AppManager.getDataCache().put("LOGIN_SERIAL_NUMBER", account);
    }

    public static String getSerialNumber() {
        return AppManager.getDataCache().getAsString("LOGIN_SERIAL_NUMBER");
    }

    /**
     * 保存设备号
     *
     * @param account
     */
    public static void putDeviceNumber(String account) {
        AppManager.getDataCache().put("LOGIN_DEVICE_NUMBER", account);
    }

    public static String getDeviceNumber() {
        return AppManager.getDataCache().getAsString("LOGIN_DEVICE_NUMBER");
    }

    public static void putLastPayMoney(String info) {
        AppManager.getDataCache().put("LAST_PAY_MONEY", info);
    }

    /**
     * An empty or missing value is replaced by a fixed display literal, so callers never receive
     * null or "".
     */
    public static String getLastPayMoney() {
        String payMoney = AppManager.getDataCache().getAsString("LAST_PAY_MONEY");
        if (TextUtils.isEmpty(payMoney)) {
            payMoney = "无";
        }
        return payMoney;
    }

    /**
     * This "1"/"0" pair also serves the URL, hungUp, camera and stock-limit switches below.
     */
    private static final String HAS_PRINTER_FLAG = "1";
    private static final String NO_PRINTER_FLAG = "0";

    /**
     * Stores "1" or "0" under PRINTER_ENABLE; getPrinterEnable reads it back.
     */
    public static void putPrinterEnable(boolean enable) {
        DataCache dataCache = AppManager.getDataCache();
        if (enable) {
            dataCache.put("PRINTER_ENABLE", HAS_PRINTER_FLAG);
        } else {
            dataCache.put("PRINTER_ENABLE", NO_PRINTER_FLAG);
        }
    }

    /**
     * Uses the same "1"/"0" encoding under the BASE_URL_TOBACCO key.
     */
    public static void putUrlTobaccoEnable(boolean enable) {
        DataCache dataCache = AppManager.getDataCache();
        if (enable) {
            dataCache.put("BASE_URL_TOBACCO", HAS_PRINTER_FLAG);
        } else {
            dataCache.put("BASE_URL_TOBACCO", NO_PRINTER_FLAG);
        }
    }

    /**
     * True only when the stored value is exactly "1"; a missing value reads as false. The computed
     * result is logged before it is returned.
     */
    public static boolean isUrlTobaccoEnable() {
        DataCache dataCache = AppManager.getDataCache();
        String ret = dataCache.getAsString("BASE_URL_TOBACCO");
        LogUtil.error("tjs", "是否切换到tobacco:" + (!TextUtils.isEmpty(ret) && HAS_PRINTER_FLAG.equals(ret)));
        return !TextUtils.isEmpty(ret) && HAS_PRINTER_FLAG.equals(ret);
    }

    public static void putHungUpEnable(boolean enable) {
        DataCache dataCache = AppManager.getDataCache();
        if (enable) {
            dataCache.put("hungUp", HAS_PRINTER_FLAG);
        } else {
            dataCache.put("hungUp", NO_PRINTER_FLAG);
        }
    }

    /**
     * Same decoding as isUrlTobaccoEnable, applied to the "hungUp" key.
     */
    public static boolean isHungUpEnable() {
        DataCache dataCache = AppManager.getDataCache();
        String ret = dataCache.getAsString("hungUp");
        LogUtil.error("tjs", "是否切换到tobacco:" + (!TextUtils.isEmpty(ret) && HAS_PRINTER_FLAG.equals(ret)));
        return !TextUtils.isEmpty(ret) && HAS_PRINTER_FLAG.equals(ret);
    }

    /**
     * Alias of getPrinterEnable.
     */
    public static boolean isPrinterEnable() {
        return getPrinterEnable();
    }

    /**
     * The constant is the receiver of equals, so a missing entry gives false instead of an
     * exception.
     */
    public static boolean getPrinterEnable() {
        return HAS_PRINTER_FLAG.equals(AppManager.getDataCache().getAsString("PRINTER_ENABLE"));
    }

    /**
     * Uses the "state" preferences file; commit() writes synchronously, unlike the apply() in
     * putSPLoginAccount.
     */
    public static void savaState(boolean isShow) {
        SharedPreferences shared = mContext.getSharedPreferences("state", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean("isShowMoney", isShow);
        editor.commit();
    }

    /**
     * Defaults to true when the flag was never saved.
     */
    public static Boolean getIsShowData() {
        SharedPreferences shared = mContext.getSharedPreferences("state", Context.MODE_PRIVATE);
        return shared.getBoolean("isShowMoney", true);
    }

    /**
     * Enabling writes HAS_CACHE_FLAG and disabling writes "0", so isAbcPayScanBoxEnabled sees only
     * the enable case as true.
     */
    public static void enableAbcPayScanBox(boolean enable) {
        DataCache dataCache = AppManager.getDataCache();
        if (enable) {
            dataCache.put("ABC_SCAN_BOX_ENABLED", HAS_CACHE_FLAG);
        } else {
            dataCache.put("ABC_SCAN_BOX_ENABLED", NO_PRINTER_FLAG);
        }
    }

    /**
     * A missing flag reads as false.
     */
    public static boolean isAbcPayScanBoxEnabled() {
        DataCache dataCache = AppManager.getDataCache();
        String flag = dataCache.getAsString("ABC_SCAN_BOX_ENABLED");

        return !TextUtils.isEmpty(flag) && HAS_CACHE_FLAG.equals(flag);
    }

    /**
     * 查询销售数据保存
     *
     * @return
     */
    public static String getShowDataDay() {
        // Raw string under SALES_SE_DATA, written by setShowDataDay.
        return getDataCache().getAsString("SALES_SE_DATA");
    }

    public static void setShowDataDay(String showDataDay) {
        getDataCache().put("SALES_SE_DATA", showDataDay);
    }

    /**
     * Stores "1" or "0" under PRINTER_SALE_ENABLE.
     */
    public static void putPrinterSaleEnable(boolean enable) {
        DataCache dataCache = AppManager.getDataCache();
        if (enable) {
            dataCache.put("PRINTER_SALE_ENABLE", HAS_PRINTER_FLAG);
        } else {
            dataCache.put("PRINTER_SALE_ENABLE", NO_PRINTER_FLAG);
        }
    }

    /**
     * Stores "1" or "0" under CAMERA_ENABLE; isCameraEnable treats a missing entry as false.
     */
    public static void putCameraEnable(boolean enable) {
        DataCache dataCache = AppManager.getDataCache();
        if (enable) {
            dataCache.put("CAMERA_ENABLE", HAS_PRINTER_FLAG);
        } else {
            dataCache.put("CAMERA_ENABLE", NO_PRINTER_FLAG);
        }
    }

    public static boolean isCameraEnable() {
        return HAS_PRINTER_FLAG.equals(AppManager.getDataCache().getAsString("CAMERA_ENABLE"));
    }

    public static void putStockLimitEnable(boolean enable) {
        DataCache dataCache = AppManager.getDataCache();
        if (enable) {
            dataCache.put("STOCK_LIMIT", HAS_PRINTER_FLAG);
        } else {
            dataCache.put("STOCK_LIMIT", NO_PRINTER_FLAG);
        }
    }

    /**
     * Defaults to enabled: an empty or missing entry returns true. Afterwards only an exact "1"
     * keeps it on, so a stored "0" disables it.
     */
    public static boolean isStockLimitEnable() {
        if (TextUtils.isEmpty(AppManager.getDataCache().getAsString("STOCK_LIMIT"))) {
            return true;
        }
        return HAS_PRINTER_FLAG.equals(AppManager.getDataCache().getAsString("STOCK_LIMIT"));
    }

    /**
     * 保存是否开启库存限制标志位到本地
     *
     * @param enable
     */
    public static void putNotCgtStockLimitEnable(boolean enable) {
        DataCache dataCache = AppManager.getDataCache();
        if (enable) {
            dataCache.put("NOT_CGT_STOCK_LIMIT", HAS_PRINTER_FLAG);
        } else {
            dataCache.put("NOT_CGT_STOCK_LIMIT", NO_PRINTER_FLAG);
        }
    }

    /**
     * 商品展示是否有库存检测
     *
     * @return
     */
    public static boolean isNotCgtStockLimitEnable() {
        // Same default-on rule as isStockLimitEnable, read from the NOT_CGT_STOCK_LIMIT key.
        if (TextUtils.isEmpty(AppManager.getDataCache().getAsString("NOT_CGT_STOCK_LIMIT"))) {
            return true;
        }
        return HAS_PRINTER_FLAG.equals(AppManager.getDataCache().getAsString("NOT_CGT_STOCK_LIMIT"));
    }

    //是否开启主扫码支付
    public static void putMainScanCodeEnable(boolean enable) {
        // Kept in the "scanCode" preferences file, apart from the DataCache.
        SharedPreferences shared = mContext.getSharedPreferences("scanCode", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean("isMainScanCode", enable);
        editor.commit();
    }

    /**
     * The stored flag defaults to true, but it is overridden to false when the current shop's
     * record reports isZhiYing. If the shop record is missing, the stored flag is used.
     * getUserLoginInfo must return a user here, because its shop id is read without a null check.
     */
    public static Boolean isMainScanCodeEnable() {
        SharedPreferences shared = mContext.getSharedPreferences("scanCode", Context.MODE_PRIVATE);
        boolean isMainScanCode = shared.getBoolean("isMainScanCode", true);
        String shopId = AppManager.getUserLoginInfo().getShopId();
        ShopsInfo shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        boolean isZhiYing = shopsInfo != null && shopsInfo.isZhiYing();
        if (isZhiYing) {
            return false;
        } else {
            return isMainScanCode;
        }
    }

    //小票推荐好友是否开启
    public static void putRecommendEnable(boolean enable) {
        // Defaults to false when never saved, unlike the scan-code switch.
        SharedPreferences shared = mContext.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean("isRecommend", enable);
        editor.commit();
    }


    public static Boolean isRecommendEnable() {
        SharedPreferences shared = mContext.getSharedPreferences("recommend", Context.MODE_PRIVATE);
        boolean isMainScanCode = shared.getBoolean("isRecommend", false);

        return isMainScanCode;
    }

    /**
     * 广告视频的url
     *
     * @return
     */
    public static String getAdvVideo() {
        return getDataCache().getAsString("ADV_VIDEO");
    }

    /**
     * Written together with ADV_VIDEO by putAdvVideo.
     */
    public static String getAdvShopId() {
        return getDataCache().getAsString("ADV_SHOPID");
    }

    /**
     * 获取上次保存的版本号
     */

    public static String getAppVersion() {
        // Plain cache entry; the caller decides how to compare it with the running version.
        return getDataCache().getAsString("app_version");
    }

    public static void putAppVersion(String version) {
        getDataCache().put("app_version", version);
    }

    /**
     * 缓存广告信息
     *
     * @param shopId
     * @param url
     */

    public static void putAdvVideo(String shopId, String url) {
        // Writes both entries; offlineLogout passes null for both.
        getDataCache().put("ADV_SHOPID", shopId);
        getDataCache().put("ADV_VIDEO", url);
    }

    /**
     * Reads the same key as getUserLoginInfo. With account "u1" the key is "USER_SC_INFO-u1"; a
     * null account concatenates to "USER_SC_INFO-null".
     */
    public static ClientUser getUserInfo() {
        return (ClientUser) AppManager.getDataCache().getAsObject("USER_SC_INFO-" + getLoginAccount());
    }

    /**
     * The order of steps matters. On null, the entry is overwritten under the current account's
     * key before the account is cleared. On a user, the account is switched to the user's id
     * first, so the object is stored under the new account's key.
     */
    public static void putUserLoginInfo(ClientUser user) {
        if (user == null) {
            AppManager.getDataCache().put("USER_SC_INFO-" + getLoginAccount(), user);
            putLoginAccount(null);
        } else {
            putLoginAccount(user.getUserId());
            AppManager.getDataCache().put("USER_SC_INFO-" + getLoginAccount(), user);
        }
    }

    /**
     * 获取个人资料
     *
     * @return
     */

    public static ClientUser getUserLoginInfo() {
        return (ClientUser) AppManager.getDataCache().getAsObject("USER_SC_INFO-" + getLoginAccount());
    }

    /**
     * 缓存登录时间
     */

    public static void putLoginTime() {
        // Stores the current epoch milliseconds as a string, scoped to the login account.
        AppManager.getDataCache().put("time_login-" + getLoginAccount(), System.currentTimeMillis() + "");
    }

    /**
     * 获取登录时间
     *
     * @return
     */

    public static String getLoginTime() {
        // Returns "0" when no login time is stored for this account.
        if (AppManager.getDataCache().getAsString("time_login-" + getLoginAccount()) == null) {
            return "0";
        } else {
            return AppManager.getDataCache().getAsString("time_login-" + getLoginAccount());
        }
    }

    /**
     * A single entry for all accounts; it is not scoped by login account.
     */
    public static void saveShiftInfo(ShiftInfo shiftInfo) {
        AppManager.getDataCache().put("shift_info", shiftInfo);
    }

    /**
     * Returns null when no shift has been saved.
     */
    @Nullable
    public static ShiftInfo getShiftInfo() {
        return (ShiftInfo) AppManager.getDataCache().getAsObject("shift_info");
    }

    /**
     * 保存账户信息
     */

    public static String getStatementBankInfo() {
        return AppManager.getDataCache().getAsString("STATEMENT_BANKINFO");
    }

    public static void putStatementBankInfo(String info) {
        AppManager.getDataCache().put("STATEMENT_BANKINFO", info);
    }

    /**
     * 保存用户查询数据
     */

    public static void setUserSaveSalesData(String salesJson) {
        // Raw JSON string; it is not scoped to the account or shop.
        AppManager.getDataCache().put("USER_SALES_INFO", salesJson);
    }

    public static String getUserUserSaveSalesData() {
        return AppManager.getDataCache().getAsString("USER_SALES_INFO");
    }

    /**
     * 保存卷烟销售单位类型
     */

    public static void setCgtType(String type) {
        AppManager.getDataCache().put("cgt_sale_type", type);
    }

    /**
     * Falls back to a fixed unit literal when the stored value is empty or missing.
     */
    public static String getCgtType() {
        if (TextUtils.isEmpty(AppManager.getDataCache().getAsString("cgt_sale_type"))) {
            return "包";
        }

        return AppManager.getDataCache().getAsString("cgt_sale_type");
    }

    /**
     * sunmi打印的订单信息
     */

    public static CommodityInfo getSunmiNewOrderInfo() {

        // Object stored by setSunmiNewOrderInfo, cast back to CommodityInfo.
        return (CommodityInfo) AppManager.getDataCache().getAsObject("SUNMI_NEWER_ORDER");
    }


    public static void setSunmiNewOrderInfo(CommodityInfo settleInfo) {
        getDataCache().put("SUNMI_NEWER_ORDER", settleInfo);
    }


    /**
     * The three storage-record string pairs below use fixed, unscoped keys.
     */
    public static String getUnMakeStorage() {
        return AppManager.getDataCache().getAsString("unmakestock");
    }

    public static void putUnMakeStorage(String info) {
        AppManager.getDataCache().put("unmakestock", info);
    }

    public static String getUnMakeReturn() {
        return AppManager.getDataCache().getAsString("unmakereturn");
    }

    public static void putUnMakeReturn(String info) {
        AppManager.getDataCache().put("unmakereturn", info);
    }

    public static String getMakeStorageHis() {
        return AppManager.getDataCache().getAsString("makestorageinfo");
    }

    public static void putMakeStorageHis(String info) {
        AppManager.getDataCache().put("makestorageinfo", info);
    }

    /**
     * Scoped to the login account, so each account keeps its own filter.
     */
    public static void putProductFilters(CgtProductFilter filters) {
        AppManager.getDataCache().put("product_filter-" + getLoginAccount(), filters);
    }

    /**
     * Returns null when no account is logged in, so the lookup never uses a "-null" key.
     */
    public static CgtProductFilter getProductFilters() {

        /*登录了才去获取保存的筛选数据*/
        if (!TextUtils.isEmpty(getLoginAccount())) {
            return (CgtProductFilter) AppManager.getDataCache().getAsObject("product_filter-" + getLoginAccount());

        } else {
            return null;
        }

    }

    /**
     * 保存烟草绑定信息
     */
    public static void putCgtCustInfo(CgtCustInfo cgtCustInfo) {
        // Scoped by login account; every customer-code-keyed entry below derives its key from this
        // object.
        getDataCache().put("CGT_CUST_INFO-" + getLoginAccount(), cgtCustInfo);
    }

    /**
     * 返回烟草绑定信息
     */
    public static CgtCustInfo getCgtCustInfo() {
        return (CgtCustInfo) AppManager.getDataCache().getAsObject("CGT_CUST_INFO-" + getLoginAccount());
    }

    /**
     * 判断当前店铺烟草用户是否已绑定
     */
    public static boolean currentShopHasCustInfo() {
        // A missing customer record counts as not bound.
        CgtCustInfo cgtCustInfo = AppManager.getCgtCustInfo();
        if (cgtCustInfo == null) {
            return false;
        }
        return cgtCustInfo.isCurrentShopBind();
    }

    //烟草用户编码
    public static String getCgtNum() {
        // Prefers the customer code from CgtCustInfo. Only when that record is absent does it fall
        // back to the value stored by setCgtNum, so a record with a null code returns null.
        if (AppManager.getCgtCustInfo() != null) {
            return AppManager.getCgtCustInfo().getCustCode();
        } else {
            return AppManager.getDataCache().getAsString("CGT_CUST_NUM-" + getLoginAccount());
        }
    }

    public static void setCgtNum(String cgtNum) {
        AppManager.getDataCache().put("CGT_CUST_NUM-" + getLoginAccount(), cgtNum);
    }

    //缓存购物车信息

    public static void putOrderDetailInfo(OrderDetail detail) {
        // Does nothing without a cached customer with a non-empty code. The cart key uses that
        // code, so each bound customer has its own cart.
        if (AppManager.getCgtCustInfo() == null)
            return;
        if (TextUtils.isEmpty(AppManager.getCgtCustInfo().getCustCode()))
            return;
        AppManager.getDataCache().put("CART_ORDER_DETAIL_INFO-" + AppManager.getCgtCustInfo().getCustCode(), detail);
    }

    //获取购物车信息

    public static OrderDetail getOrderDetailInfo() {
        // Returns null under the same conditions that make putOrderDetailInfo skip.
        if (AppManager.getCgtCustInfo() == null)
            return null;
        if (TextUtils.isEmpty(AppManager.getCgtCustInfo().getCustCode()))
            return null;
        return (OrderDetail) AppManager.getDataCache().getAsObject("CART_ORDER_DETAIL_INFO-" + AppManager.getCgtCustInfo().getCustCode());
    }

    /**
     * 缓存交易点换搜索记录
     */
    public static void putJydhHisSeachInf(HisSeachData hisSeachData) {
        // There is no guard here, unlike petJydhHisSeachInf: a CgtCustInfo must already be cached.
        getDataCache().put("CGT_CUST_HIS_SEARCH-" + getCgtCustInfo().getCustCode(), hisSeachData);
    }

    /**
     * 缓存库存填写搜索记录
     */
    public static void putInveHisInf(InveHisSeachData hisSeachData) {
        // Keyed by the user's shop id; getUserInfo must return a user.
        getDataCache().put("inventoryAnalysis_his_inf-" + getUserInfo().getShopId(), hisSeachData);
    }

    /**
     * 获取库存填写搜索记录
     */
    public static InveHisSeachData getInveHisInf() {
        // Returns null when there is no user or no shop id.
        if (AppManager.getUserInfo() == null)
            return null;
        if (TextUtils.isEmpty(AppManager.getUserInfo().getShopId()))
            return null;
        return (InveHisSeachData) AppManager.getDataCache().getAsObject("inventoryAnalysis_his_inf-" + AppManager.getUserInfo().getShopId());
    }

    /**
     * 缓存会员列表搜索记录
     */
    public static void putMemberListHisInf(InveHisSeachData hisSeachData) {
        // Same shop-scoped pattern as putInveHisInf, with a different key prefix.
        getDataCache().put("member_list_his_inf-" + getUserInfo().getShopId(), hisSeachData);
    }

    /**
     * 获取会员列表搜索记录
     */
    public static InveHisSeachData getMemberListHisInf() {
        if (AppManager.getUserInfo() == null)
            return null;
        if (TextUtils.isEmpty(AppManager.getUserInfo().getShopId()))
            return null;
        return (InveHisSeachData) AppManager.getDataCache().getAsObject("member_list_his_inf-" + AppManager.getUserInfo().getShopId());
    }


    /**
     * 获取交易点换搜索记录
     */
    public static HisSeachData petJydhHisSeachInf() {
        // Reads the entry written by putJydhHisSeachInf, returning null when no customer code is
        // available.
        if (AppManager.getCgtCustInfo() == null)
            return null;
        if (TextUtils.isEmpty(AppManager.getCgtCustInfo().getCustCode()))
            return null;
        return (HisSeachData) AppManager.getDataCache().getAsObject("CGT_CUST_HIS_SEARCH-" + getCgtCustInfo().getCustCode());
    }


    /*返回本地保存的支付密码*/
    public static String getPayPwd() {
        return AppManager.getDataCache().getAsString("productpaypwd");
    }

    /**
     * 保存支付密码
     *
     * @param pwd
     */
    public static void putPayPwd(String pwd) {
        AppManager.getDataCache().put("productpaypwd", pwd);
    }

    /**
     * The "" concatenation turns a missing entry into the string "null" rather than a null
     * reference.
     */
    public static String getPayPwdSwitch() {
        return "" + AppManager.getDataCache().getAsString("paypwdswitch");
    }

    public static void putPayPwdSwitch(String on) {
        AppManager.getDataCache().put("paypwdswitch", on);
    }

    /*获取下载进度*/
    public static String getDownProgress() {
        return AppManager.getDataCache().getAsString("downprogress");
    }


    /**
     * 保存下载进度
     *
     * @param progress
     */
    public static void putDownProgress(String progress) {
        AppManager.getDataCache().put("downprogress", progress);
    }


    /**
     * In-memory memos of the three session values, each loaded lazily from the cache.
     */
    private static String accessToken = null, refreshToken = null, sessionKey = null;

    /**
     * Loads from the cache only while the memo is empty; putAccessToken refreshes the memo
     * directly.
     */
    public static String getAccessToken() {
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = getDataCache().getAsString("accessToken");
            LogUtil.info("ACCESS_TOKEN=", TextUtils.isEmpty(accessToken) ? "" : "******");
        }
        return accessToken;
    }

    /**
     * Updates the memo, the cache and the token time together, so later reads skip the cache
     * lookup.
     */
    public static void putAccessToken(String tokenStr, String tokenTime) {
        AppManager.accessToken = tokenStr;

        AppManager.getDataCache().put("accessToken", tokenStr);
        saveTokenTime(tokenTime);

    }

    /**
     * Same lazy memo pattern as getAccessToken, for the "refreshToken" key.
     */
    public static String getRefreshToken() {
        if (TextUtils.isEmpty(refreshToken)) {
            refreshToken = getDataCache().getAsString("refreshToken");
            LogUtil.info("REFRESH_TOKEN=", TextUtils.isEmpty(refreshToken) ? "" : "******");
        }
        return refreshToken;
    }

    public static void putRefreshToken(String tokenStr) {
        refreshToken = tokenStr;
        AppManager.getDataCache().put("refreshToken", tokenStr);
    }

    /**
     * The cache key is "newSessionKey", not "sessionKey".
     */
    public static String getSessionKey() {
        if (TextUtils.isEmpty(sessionKey)) {
            sessionKey = getDataCache().getAsString("newSessionKey");
            LogUtil.info("SESSION_KEY=", TextUtils.isEmpty(sessionKey) ? "" : "******");
        }
        return sessionKey;
    }

    public static void putSessionKey(String tokenStr) {
        sessionKey = tokenStr;
        AppManager.getDataCache().put("newSessionKey", tokenStr);
    }


    /**
     * 保存周期挂单信息
     */
    public static void putPeriodOrder(OrderDetail orderDetail) {
        // Like the cart, the period order is keyed by customer code and silently skipped without
        // one.
        if (AppManager.getCgtCustInfo() == null)
            return;
        if (TextUtils.isEmpty(AppManager.getCgtCustInfo().getCustCode()))
            return;
        AppManager.getDataCache().put("cgt_cust_period_order-" + AppManager.getCgtCustInfo().getCustCode(), orderDetail);
    }

    /*
         * 返回周期挂单
         */
    public static OrderDetail getPeriodOrder() {
        if (AppManager.getCgtCustInfo() == null)
            return null;
        if (TextUtils.isEmpty(AppManager.getCgtCustInfo().getCustCode()))
            return null;
        return (OrderDetail) AppManager.getDataCache().getAsObject("cgt_cust_period_order-" + AppManager.getCgtCustInfo().getCustCode());
    }

    /*
     * 缓存标志位用于后台service操作，该标志位置位则不再弹出
     */
    public static void putCurrentOrderDialogShowedStatus(boolean showed) {
        // Stored as "1"/"0"; isCurrentOrderDialogShowed accepts only "1".
        AppManager.getDataCache().put("current_order_status", showed ? "1" : "0");
    }

    /**
     * 获取标志位
     *
     * @return
     */
    public static boolean isCurrentOrderDialogShowed() {
        String value = AppManager.getDataCache().getAsString("current_order_status");
        return !TextUtils.isEmpty(value) && value.equals("1");
    }

    /**
     * 保存二维码字符串到手机本地
     *
     * @param qrcode
     */
    public static void saveShopQrcode(String qrcode) {

        // Keyed by the user's shop id, so getUserInfo must return a user both here and in
        // getShopQrcode.
        AppManager.getDataCache().put("shop_qrcode-" + AppManager.getUserInfo().getShopId(), qrcode);
    }

    public static String getShopQrcode() {
        return AppManager.getDataCache().getAsString("shop_qrcode-" + AppManager.getUserInfo().getShopId());
    }

    /**
     * POS2系统适配
     */
    public static void savePosAdapter(boolean enable) {
        AppManager.getDataCache().put("posAdapter", enable ? "1" : "0");
    }

    public static boolean isPosAdapter() {
        // A missing entry reads as false.
        return "1".equals(AppManager.getDataCache().getAsString("posAdapter"));
    }

    /**
     * Maps the shop's type string to a platform identifier. Any exception, such as no user, no
     * shop record or a null type, is swallowed and yields "". An unmatched type also yields "".
     */
    public static String getPlatform() {
        String platform = "";
        try {
            ShopsInfoDaoInstance shopsInfoDaoInstance = ShopsInfoDaoInstance.getInstance();
            String shopId = (getUserLoginInfo()).getShopId();
            String shopTypeStr = shopsInfoDaoInstance.getShopInfo(shopId).getShopTypeStr();

            switch (shopTypeStr) {
                case "加盟":
                    platform = "pos-jm2";
                    break;
                case "直营":
                    platform = "pos-zy2";
                    break;
                case "其他":
                    platform = "pos-normal2";
                    break;
            }
        } catch (Exception e) {

        }
        return platform;
    }

    public static void saveOfflineLogout(boolean isOfflineLogout) {
        // Stored as "1"/"0", like the other switches.
        AppManager.getDataCache().put("key_offline_logout", isOfflineLogout ? "1" : "0");
    }

    //是否离线登出
    public static boolean isOfflineLogout() {
        return "1".equals(AppManager.getDataCache().getAsString("key_offline_logout"));
    }

    /**
     * 保存所有商品的状态、模型信息（比如商品类型）
     */
    private static final String KEY_ALL_GOOD_TYPE = "key_all_good_type";

    /**
     * Stores the string as given; getAllGoodTypeList expects a JSON array of TypeInfo.
     */
    public static void saveAllGoodType(String goodTypes) {
        AppManager.getDataCache().put(KEY_ALL_GOOD_TYPE, goodTypes);

    }

    /**
     * 返回所有商品的状态、模型信息（比如商品类型）
     *
     * @return
     */
    public static List<TypeInfo> getAllGoodTypeList() {
        // An empty or missing entry returns a fresh empty list. A parse failure is printed and
        // falls through to the same empty list.
        String goodTypes = AppManager.getDataCache().getAsString(KEY_ALL_GOOD_TYPE);
        List<TypeInfo> list = new ArrayList<>();
        if (TextUtils.isEmpty(goodTypes)) {
            return list;
        } else {
            try {
                TypeToken<List<TypeInfo>> typeToken = new TypeToken<List<TypeInfo>>() {
                };
                return getGson().fromJson(goodTypes, typeToken.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return list;

    }

    /**
     * 保存筛选的烟草商品品类
     */
    private static final String KEY_FILTER_CGT_PRODUCT_TYPE = "key_filter_cgt_product_type";

    /**
     * A null or empty list is stored as "", which getFilterCgtProductType decodes back to an empty
     * list.
     */
    public static void saveFilterCgtProductType(List<QCCgtMallService.CgtProductType> list) {

        if (list == null || list.isEmpty()) {
            AppManager.getDataCache().put(KEY_FILTER_CGT_PRODUCT_TYPE, "");

        } else {
            String listStr = getGson().toJson(list);
            AppManager.getDataCache().put(KEY_FILTER_CGT_PRODUCT_TYPE, listStr);

        }

    }

    /**
     * 返回筛选的烟草商品品类
     */
    public static List<QCCgtMallService.CgtProductType> getFilterCgtProductType() {
        // Decoding uses a TypeToken so Gson builds CgtProductType elements, not generic maps;
        // parse errors fall back to an empty list.
        String cgtProductTypeStr = AppManager.getDataCache().getAsString(KEY_FILTER_CGT_PRODUCT_TYPE);

        List<QCCgtMallService.CgtProductType> list = new ArrayList<>();
        if (TextUtils.isEmpty(cgtProductTypeStr)) {
            return list;
        } else {
            try {
                TypeToken<List<QCCgtMallService.CgtProductType>> typeToken = new TypeToken<List<QCCgtMallService.CgtProductType>>() {
                };
                return getGson().fromJson(cgtProductTypeStr, typeToken.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return list;


    }

    /**
     * 保存筛选的价格区间
     */
    private static final String KEY_FILTER_PRICE_RANGE = "key_filter_price_range";

    /**
     * Same "" encoding for null or empty as saveFilterCgtProductType.
     */
    public static void saveFilterPriceRange(List<ProductFilter> list) {

        if (list == null || list.isEmpty()) {
            AppManager.getDataCache().put(KEY_FILTER_PRICE_RANGE, "");

        } else {
            String listStr = getGson().toJson(list);
            AppManager.getDataCache().put(KEY_FILTER_PRICE_RANGE, listStr);

        }

    }

    /**
     * 返回筛选的保存的价格区间
     */
    public static List<ProductFilter> getFilterPriceRange() {
        // Decodes a List of ProductFilter, returning an empty list when nothing is stored or
        // parsing fails.
        String cgtProductTypeStr = AppManager.getDataCache().getAsString(KEY_FILTER_PRICE_RANGE);

        List<ProductFilter> list = new ArrayList<>();
        if (TextUtils.isEmpty(cgtProductTypeStr)) {
            return list;
        } else {
            try {
                TypeToken<List<ProductFilter>> typeToken = new TypeToken<List<ProductFilter>>() {
                };
                return getGson().fromJson(cgtProductTypeStr, typeToken.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return list;


    }

    private static final String KEY_FILTER_INDUSTRY = "key_filter_industry";

    /**
     * 保存筛选的所属行业
     */
    public static void saveFilterIndustry(List<QCCgtMallService.CgtProductMfr> list) {

        // Same "" encoding for null or empty, under the industry key.
        if (list == null || list.isEmpty()) {
            AppManager.getDataCache().put(KEY_FILTER_INDUSTRY, "");

        } else {
            String listStr = getGson().toJson(list);
            AppManager.getDataCache().put(KEY_FILTER_INDUSTRY, listStr);

        }

    }

    /**
     * 返回筛选的保存的所属行业
     */
    public static List<QCCgtMallService.CgtProductMfr> getFilterIndustry() {
        // Decodes CgtProductMfr elements with the same empty-list fallback.
        String cgtProductMfrsStr = AppManager.getDataCache().getAsString(KEY_FILTER_INDUSTRY);

        List<QCCgtMallService.CgtProductMfr> list = new ArrayList<>();
        if (TextUtils.isEmpty(cgtProductMfrsStr)) {
            return list;
        } else {
            try {
                TypeToken<List<QCCgtMallService.CgtProductMfr>> typeToken = new TypeToken<List<QCCgtMallService.CgtProductMfr>>() {
                };
                return getGson().fromJson(cgtProductMfrsStr, typeToken.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return list;


    }


    private static final String KEY_PAY_TYPE_LIST = "key_pay_type_list";

    /**
     * Takes an already-serialized string; getPayTypeList expects a JSON array of PayMethodInfo.
     */
    public static void savePayTypeList(String payTypeListStr) {
        AppManager.getDataCache().put(KEY_PAY_TYPE_LIST, payTypeListStr);
    }


    public static List<PayMethodInfo> getPayTypeList() {
        {
            // The extra braces around this body only scope the locals; the decoding matches the
            // other list getters.
            String payTypeListStr = AppManager.getDataCache().getAsString(KEY_PAY_TYPE_LIST);
            List<PayMethodInfo> list = new ArrayList<>();
            if (TextUtils.isEmpty(payTypeListStr)) {
                return list;
            } else {
                try {
                    TypeToken<List<PayMethodInfo>> typeToken = new TypeToken<List<PayMethodInfo>>() {
                    };
                    return getGson().fromJson(payTypeListStr, typeToken.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return list;


        }

    }

    private static final String KEY_TOKEN_TIME = "key_token_time";

    /**
     * A value that does not parse as a long, including null, is stored as "0". For example, "7200"
     * stores "7200" and "abc" stores "0".
     */
    public static void saveTokenTime(String tokenTime) {
        long total = 0;

        try {
            total = Long.parseLong(tokenTime);
        } catch (Exception e) {
            e.printStackTrace();

        }


        AppManager.getDataCache().put(KEY_TOKEN_TIME, total + "");
    }

    /**
     * Returns 0 when the entry is missing or does not parse.
     */
    public static long getTokenTime() {
        long total = 0;
        try {
            String str = AppManager.getDataCache().getAsString(KEY_TOKEN_TIME);
            total = Long.parseLong(str);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return total;


    }

    /**
     * 离线登出
     */
    public static void offlineLogout() {
        // Clears the account's stored customer number and the ad entries, then sets the
        // offline-logout flag; user info and tokens are left as they are.
        AppManager.setCgtNum("");
        AppManager.putAdvVideo(null, null);
        AppManager.saveOfflineLogout(true);
    }

    /**
     * Required by AppBaseManager; there is nothing to release here.
     */
    @Override
    public void release() {

    }
}
