/*
 * Home screen that shows a clock, today's sales figures, a pending task count and the app version,
 * and routes taps on its tiles to other screens. onCreate does one-time setup: it checks the
 * overlay and storage permissions, purges some offline sale records, starts a timer that refreshes
 * the date labels, and asks the presenter for the product list. Each onResume refreshes the task
 * count and today's totals, and downloads promotion and updated-price data. The downloaded data
 * replaces the contents of local tables on success. The timer created in showCurrentTime is
 * cancelled in onDestroy, and network callbacks write into the bound labels.
 */
package com.torvolia.unionpay;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolia.unionpay.activity.LoginActivity;
import com.torvolia.unionpay.activity.ReportsNewActivity;
import com.torvolia.unionpay.activity.SummaryToadyActivity;
import com.torvolia.unionpay.activity.TaskListActivity;
import com.torvolia.unionpay.activity.main.PurchaseReturnActivity;
import com.torvolia.unionpay.activity.main.StockTaskActivity;
import com.torvolia.unionpay.activity.main.WarehousingActivity;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerActivity;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.adapter.GoodsUpdateAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.DateInfo;
import com.torvolia.unionpay.listener.OnNoticeDialogClick;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.PreferenceManager;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.TextContentStyleUtils;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.greendao.dblib.bean.GroupPromotionInfo;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductPromotionInfo;
import com.greendao.dblib.bean.SaleStatisticInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.GroupPromotionInfoDaoInstance;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.logic.ProductPromotionInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * The bound fields below are filled by the generated view binder in onCreate, so none of them may
 * be read before ButterKnife.bind runs.
 */
@Deprecated
public class MainActivity extends BaseActivity implements ScanBarCodeByScannerView {
    @Bind(R.id.tv_today_amt)
    TextView tvTodayAmt;
    @Bind(R.id.tv_schedule_num)
    TextView tvScheduleNum;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_ymd)
    TextView tvYmd;
    @Bind(R.id.tv_week)
    TextView tvWeek;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    /**
     * A new request cancels the previous handle before it starts, so at most one group promotion
     * download and one price download run at a time.
     */
    private RequestHandle getGroupPromotion;
    private RequestHandle getUpdatePrice;
    /**
     * Request code passed with the storage permission request made in onCreate.
     */
    private final static int READ_EXTERNAL_STORAGE = 10001;
    private DateInfo dateInfo;
    /**
     * Starts at 60 and is lowered once in showCurrentTime by the current second reading; each
     * timer UI update sets it to 0.
     */
    private int second = 60;
    /**
     * Kept in a field so the confirm button in showUpdatePriceDialog can dismiss the dialog it
     * sits in.
     */
    private AlertDialog dialog;
    /**
     * Created in showCurrentTime and cancelled in onDestroy.
     */
    private Timer timer;

    /**
     * The base class hook has an empty body here, so this screen makes no status bar color change
     * of its own.
     */
    @Override
    protected void setStatusBarColor() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Shows zero quantity and zero amount until getSaleStatistics returns today's figures.
        tvTodayAmt.setText(TextContentStyleUtils.getMainTabStyle("0", "0.0"));
        // On API 23 and above, opens the system overlay settings if overlay drawing is not yet
        // allowed; request code 10 is the one checked in onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mActivity)) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, 10);
            }
        }
        showCurrentTime();
        // Starts loading product data through the application's presenter, with this activity as
        // its view.
        UnionPayApplication.getInstance().getPresenter(this).requestProdList();//加载商品信息
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE);
        }
        // Runs before the first onResume, so showTaskNum counts records only after this cleanup.
        deleteUnrealProductInfo();
        showLimitLoaddingDialog(5);
        // Resets the printer sale flag to false each time this screen is created.
        AppManager.putPrinterSaleEnable(false);
        try {
            // Reads this package's own versionName and shows it after a "V " prefix; if the lookup
            // throws, the trace is printed and the label keeps its layout text.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            tvVersion.setText("V " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on every return to this screen, so the count, totals and cached promotion and price
     * data refresh after a sub-screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.info(TAG, "onResume");
        showTaskNum();
        getSaleStatistics();
        getGroupPromotionInfo();
        getUpdatePrice();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.info(TAG, "onPause");
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its task from posting label updates after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3,
            R.id.ll_tab4, R.id.ll_tab5, R.id.ll_tab6, R.id.ll_tab7,
            R.id.tv_logout, R.id.tv_settings})
    public void onViewClicked(View view) {
        // Each of the seven tabs opens one screen, passed to IntentUtils.gotoActivity by class.
        // Logout and settings open dialogs instead. Any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_tab1:
                IntentUtils.gotoActivity(mActivity, WarehousingActivity.class);
                break;
            case R.id.ll_tab2:
                IntentUtils.gotoActivity(mActivity, PurchaseReturnActivity.class);
                break;
            case R.id.ll_tab3:
                IntentUtils.gotoActivity(mActivity, StockTaskActivity.class);
                break;
            case R.id.ll_tab4:
                IntentUtils.gotoActivity(mActivity, ScanBarCodeByScannerActivity.class);
                break;
            case R.id.ll_tab5:
                IntentUtils.gotoActivity(mActivity, SummaryToadyActivity.class);
                break;
            case R.id.ll_tab6:
                IntentUtils.gotoActivity(mActivity, ReportsNewActivity.class);
                break;
            case R.id.ll_tab7:
                IntentUtils.gotoActivity(mActivity, TaskListActivity.class);
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            case R.id.tv_settings:
                DialogUtil.getInstance().showSettingsDialog(mActivity, null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    return;
                }
            }
        }
    }


    /**
     * Posts the shop id from the login info. A response with a data field clears the group
     * promotion table first and then inserts each parsed item. So a parse error or an empty list
     * leaves the table empty. A response without data, or a failure or error, leaves the table
     * unchanged.
     */
    private void getGroupPromotionInfo() {
        cancelHttpRequestHandle(getGroupPromotion);
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", AppManager.getUserLoginInfo().getShopId());
        getGroupPromotion = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-admin/promotion/getPromotionProdInfo", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                if (jsonObject.has("data")) {
                    try {
                        String data = jsonObject.getString("data");
                        GroupPromotionInfoDaoInstance.getInstance().clearAllData();
                        List<GroupPromotionInfo> groupPromotionInfoList = AppManager.GsonToList(data, GroupPromotionInfo.class);
                        if (groupPromotionInfoList != null && groupPromotionInfoList.size() > 0) {
                            for (GroupPromotionInfo groupPromotionInfo : groupPromotionInfoList) {
                                GroupPromotionInfoDaoInstance.getInstance().insertPromotion(groupPromotionInfo);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {

            }

            @Override
            public void onError(String errorMsg, String bugLessOrderNumAndTime) {

            }
        });
    }

    /**
     * The message depends on whether getRealProductInfoList returns any records; with records it
     * warns that some tasks are unfinished. Confirming either dialog calls logout, and cancel does
     * nothing.
     */
    private void showLogoutDialog() {
        List<ProdOffLineSale> unRealProdList = ProdOffLineSaleDaoInstance.getInstance().getRealProductInfoList();
        if (unRealProdList != null && unRealProdList.size() != 0) {
            DialogUtil.getInstance().showNoticeDialog(mActivity, "部分任务未完成，是否退出？", "取消", "确定", new OnNoticeDialogClick() {
                @Override
                public void operate(boolean certain) {
                    if (certain) {
                        logout();
                    }
                }
            });
        } else {
            DialogUtil.getInstance().showNoticeDialog(mActivity, "您将退出到登录界面，是否继续操作？", "取消", "确定", new OnNoticeDialogClick() {
                @Override
                public void operate(boolean certain) {
                    if (certain) {
                        logout();
                    }
                }
            });
        }
    }

    /**
     * Stores an empty shop id, then starts LoginActivity with FLAG_ACTIVITY_CLEAR_TOP. If a
     * LoginActivity is already in the task, the activities above it are closed.
     */
    private void logout() {
        PreferenceManager.getInstance().setUserShopId("");
        Intent intent = new Intent();
        intent.setClass(mActivity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Unlike the other two downloads, this request keeps no handle and is never cancelled.
     * beginDate and endDate are both today's date, so the figures cover a single day.
     */
    private void getSaleStatistics() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", AppManager.getUserInfo().getShopId());
        requestParams.put("userId", AppManager.getLoginAccount());
        // Without a stored shop record for this account and shop, no empType is sent.
        ShopsInfo shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), AppManager.getUserInfo().getShopId());
        requestParams.put("empType", shopsInfo == null ? null : shopsInfo.getEmpType());
        requestParams.put("beginDate", DateUtil.getYMD_Time(Calendar.getInstance().getTimeInMillis()));
        requestParams.put("endDate", DateUtil.getYMD_Time(Calendar.getInstance().getTimeInMillis()));
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/getSaleStatistics", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                if (jsonObject.has("data")) {
                    try {
                        String data = jsonObject.getString("data");
                        // The quantity and the total amount, passed through StringUtils.add, are
                        // shown together in the styled label. A parse error is caught and the
                        // label keeps its previous value.
                        SaleStatisticInfo saleStatisticInfo = AppManager.getGson().fromJson(data, SaleStatisticInfo.class);
                        tvTodayAmt.setText(TextContentStyleUtils.getMainTabStyle(saleStatisticInfo.getQuantity(), "" + StringUtils.add(saleStatisticInfo.getTotalAmt())));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {

            }

            @Override
            public void onError(String errorMsg, String bugLessOrderNumAndTime) {

            }
        });
    }

    /**
     * Returns early if the field is not yet bound. For example, three records show "3". With none,
     * the label becomes INVISIBLE and keeps its layout space.
     */
    private void showTaskNum() {
        if (tvScheduleNum == null) {
            return;
        }
        List<ProdOffLineSale> unRealProdList = ProdOffLineSaleDaoInstance.getInstance().getRealProductInfoList();
        if (unRealProdList != null && unRealProdList.size() != 0) {
            tvScheduleNum.setVisibility(View.VISIBLE);
            tvScheduleNum.setText(unRealProdList.size() + "");
        } else {
            tvScheduleNum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the labels once at once, then schedules a repeating task. The first run waits for
     * second, which is 60 minus the current second reading (a reading of 15 gives 45). After that,
     * the task repeats every 10000 ms.
     */
    private void showCurrentTime() {
        dateInfo = new DateInfo();
        DateUtil.getCurrentTime(dateInfo);
        tvTime.setText(dateInfo.getTime());
        tvYmd.setText(dateInfo.getYmd());
        tvWeek.setText(dateInfo.getWeek());
        second = second - dateInfo.getSecond();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The shared dateInfo is refreshed on the timer thread and then read again on the
                // main thread inside the posted runnable.
                DateUtil.getCurrentTime(dateInfo);
                String newTime = dateInfo.getTime();
                // Skips posting to the main thread when the formatted time string has not changed
                // since the last update.
                if (newTime.equals(tvTime.getText().toString())) {
                    return;
                }
                // Views may only be changed on the main thread, so the label updates are posted
                // with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTime.setText(dateInfo.getTime());
                        tvYmd.setText(dateInfo.getYmd());
                        tvWeek.setText(dateInfo.getWeek());
                        second = 0;
                    }
                });


            }
        };
        timer.schedule(timerTask, second, 10000);
    }

    /**
     * Deletes each record from getUnRealProductInfoList one at a time. The loop needs a non-null
     * list.
     */
    private void deleteUnrealProductInfo() {
        List<ProdOffLineSale> totalProdList = ProdOffLineSaleDaoInstance.getInstance().getUnRealProductInfoList();
        for (ProdOffLineSale info : totalProdList) {
            ProdOffLineSaleDaoInstance.getInstance().deleteUnrealProductInfo(info);
        }
    }

    /**
     * Same pattern as getGroupPromotionInfo. A response with a data field deletes all stored price
     * entries, then inserts the parsed list in one call only if it is non-empty.
     */
    private void getUpdatePrice() {
        cancelHttpRequestHandle(getUpdatePrice);
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", AppManager.getUserLoginInfo().getShopId());
        getUpdatePrice = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-goods/api/product/getUpdatedPrice", requestParams, new AppHttpCallBack() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                if (jsonObject.has("data")) {
                    try {
                        String data = jsonObject.getString("data");
                        ProductPromotionInfoDaoInstance.getInstance().deleteProdList();
                        List<ProductPromotionInfo> productPromotionInfoList = AppManager.GsonToList(data, ProductPromotionInfo.class);
                        if (productPromotionInfoList != null && productPromotionInfoList.size() > 0) {
                            ProductPromotionInfoDaoInstance.getInstance().insertPromotionList(productPromotionInfoList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {

            }

            @Override
            public void onError(String errorMsg, String bugLessOrderNumAndTime) {

            }
        });
    }

    /**
     * Returns at once for a null or empty list. The dialog is built on the application context and
     * uses a TYPE_SYSTEM_ALERT window, the overlay kind whose permission onCreate asks for. It
     * cannot be cancelled by touch or back, and it does not dim what lies behind it.
     */
    private void showUpdatePriceDialog(final List<ProductPromotionInfo> productInfos) {
        if (productInfos == null || productInfos.size() == 0) {
            return;
        }
        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(getApplicationContext(), R.style.AlertDialogCustom);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_priceupdate_layout_new, null);
        final RecyclerView rvGoodsList = dialogView.findViewById(R.id.rv_goods_list);
        rvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        rvGoodsList.setAdapter(new GoodsUpdateAdapter(this, productInfos));
        TextView puCertain = dialogView.findViewById(R.id.pu_tv_certain);
        puCertain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                for (ProductPromotionInfo productPromotionInfo : productInfos) {
                    productPromotionInfo.setShowed(true);
                    ProductPromotionInfoDaoInstance.getInstance().insertPromotion(productPromotionInfo);
                }
            }
        });
        customizeDialog.setView(dialogView);
        dialog = customizeDialog.create();
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setDimAmount(0);
        dialog.show();
    }

    /**
     * Runs the default back handling first, then calls finishAll from the base class.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAll();
    }
}
