/*
 * Shows a full-screen summary of today's sales for the logged-in shop, with animated counters and
 * two ranked lists: one for cigarettes and one for other goods. onCreate hides the system bars,
 * binds the views, stamps the update time and attaches one adapter per list. It then starts three
 * independent POST requests whose callbacks each fill their own views, so results may arrive in
 * any order. Any touch closes the screen, and the back, home and menu keys are consumed. The class
 * is marked deprecated.
 */
package com.torvolia.unionpay.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.adapter.ScreenCigaretteAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.AnimUtils;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.PreferenceManager;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ScreenSaverInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.TodayShopSaleInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.joda.time.LocalDateTime;
import org.json.JSONObject;

/**
 * 屏保界面（暂时不用了）
 */
@Deprecated
public class ScreensaverActivity extends BaseActivity {
    @Bind(R.id.tv_updateTime)
    TextView tvUpdateTime;
    @Bind(R.id.tv_cigaretteOrderTotalNum)
    TextView tvCigaretteOrderTotalNum;
    @Bind(R.id.tv_orderTotalNum)
    TextView tvOrderTotalNum;
    @Bind(R.id.tv_cigaretteSale)
    TextView tvCigaretteSale;
    @Bind(R.id.tv_cigaretteProfit)
    TextView tvCigaretteProfit;
    @Bind(R.id.tv_otherOrderTotalNum)
    TextView tvOtherOrderTotalNum;
    @Bind(R.id.tv_otherSale)
    TextView tvOtherSale;
    @Bind(R.id.tv_otherProfit)
    TextView tvOtherProfit;
    @Bind(R.id.tv_cigaretteQuantity)
    TextView tvCigaretteQuantity;
    @Bind(R.id.tv_cigaretteSale1)
    TextView tvCigaretteSale1;
    @Bind(R.id.tv_cigaretteProfit1)
    TextView tvCigaretteProfit1;
    @Bind(R.id.rv_cigarette)
    RecyclerView rvCigarette;
    @Bind(R.id.rv_nonSmoke)
    RecyclerView rvNonSmoke;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.tv_no_data1)
    TextView tvNoData1;
    /**
     * Each request handle is kept so that a repeated call of the same kind cancels the earlier
     * request before a new one is sent.
     */
    private RequestHandle getTodayShopSaleRequestHandle;//获取卖场当天数据
    private RequestHandle getCigaretteSalesRankingRequestHandle;//获取卷烟的销量排行
    private RequestHandle getOtherSalesRankingRequestHandle;//获取非烟的销量排行
    /**
     * cigAdapter feeds rvCigarette and nonAdapter feeds rvNonSmoke. Both are built with the same
     * row layout.
     */
    private ScreenCigaretteAdapter cigAdapter;
    private ScreenCigaretteAdapter nonAdapter;
    /**
     * Loaded once in onCreate from the login account and the user's shop id.
     */
    private ShopsInfo shopInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the bar-hiding flags are already on
        // the window when the content is first laid out.
        hideBottomUIMenu();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screensaver);
        ButterKnife.bind(this);
        // AppManager.getUserInfo() is dereferenced here and again in getTodayShopSale, so a user
        // must be logged in before this screen opens.
        shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), AppManager.getUserInfo().getShopId());
        LocalDateTime dateTime = LocalDateTime.now();
        // The Joda pattern produces a two-digit month and day, the literal (今天), then 24-hour
        // hours and minutes of the moment the screen was created. The text is not refreshed later.
        tvUpdateTime.setText("更新时间：" + dateTime.toString("MM月dd日(今天) HH:mm"));
        cigAdapter = new ScreenCigaretteAdapter(R.layout.item_screen_cigarette);
        // Each RecyclerView gets its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager cigManager = new LinearLayoutManager(this);
        rvCigarette.setLayoutManager(cigManager);
        rvCigarette.setAdapter(cigAdapter);
        nonAdapter = new ScreenCigaretteAdapter(R.layout.item_screen_cigarette);
        LinearLayoutManager nonManager = new LinearLayoutManager(this);
        rvNonSmoke.setLayoutManager(nonManager);
        rvNonSmoke.setAdapter(nonAdapter);
        // The three requests are sent one after another without waiting, so none depends on
        // another's result.
        getTodayShopSale();
        getCigaretteSalesRanking();
        getOtherSalesRanking();
    }

    /**
     * 隐藏虚拟按键
     */
    @Override
    public void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // On API 12 to 18 only the decor view's visibility flags are set. Below API 12 neither
            // branch runs and the bars stay visible.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // HIDE_NAVIGATION and FULLSCREEN hide the bars. The LAYOUT_* flags let content extend
            // under the bars, so the layout does not jump when they appear or disappear. IMMERSIVE
            // keeps them hidden until the user swipes in from an edge.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            Window window = this.getWindow();
            // The translucent-navigation flag is added on top of the visibility flags, so a
            // navigation bar revealed by a swipe is drawn over the content.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * 获取卖场当天的销售情况
     */
    private void getTodayShopSale() {
        showLoadingDialog();
        // Cancels any still-running request of this kind before replacing the handle. On the first
        // call the handle is still null.
        cancelHttpRequestHandle(getTodayShopSaleRequestHandle);
        RequestParams params = new RequestParams();
        // This request takes the shop id from the user info, while the two ranking requests read
        // it from PreferenceManager.
        params.put("shopId", AppManager.getUserInfo().getShopId());
        getTodayShopSaleRequestHandle = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/commodity/todayShopSale", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                hideLoadingDialog();
                // A response without a data key leaves every counter with its layout text.
                if (json.has("data")) {
                    try {
                        // Any exception while parsing or animating is caught below, and every
                        // counter after the failing line keeps its old text.
                        TodayShopSaleInfo info = AppManager.getGson().fromJson(json.getString("data"), TodayShopSaleInfo.class);
                        // numAnim animates each TextView toward its value over 1000 ms.
                        // Double.valueOf turns each field from the parsed info into the animation
                        // target.
                        AnimUtils.getInstance().numAnim(tvOrderTotalNum, Double.valueOf(info.getOrderTotalNum()), 1000L);
                        AnimUtils.getInstance().numAnim(tvCigaretteOrderTotalNum, Double.valueOf(info.getCigaretteOrderTotalNum()), 1000L);
                        AnimUtils.getInstance().numAnim(tvCigaretteSale, Double.valueOf(info.getCigaretteSale()), 1000L);
                        AnimUtils.getInstance().numAnim(tvCigaretteProfit, Double.valueOf(info.getCigaretteProfit()), 1000L);
                        AnimUtils.getInstance().numAnim(tvOtherOrderTotalNum, Double.valueOf(info.getOtherOrderTotalNum()), 1000L);
                        AnimUtils.getInstance().numAnim(tvOtherSale, Double.valueOf(info.getOtherSale()), 1000L);
                        AnimUtils.getInstance().numAnim(tvOtherProfit, Double.valueOf(info.getOtherProfit()), 1000L);
                        AnimUtils.getInstance().numAnim(tvCigaretteQuantity, Double.valueOf(info.getCigaretteQuantity()), 1000L);
                        // The two 1-suffixed views repeat the same cigarette sale and profit
                        // values as tvCigaretteSale and tvCigaretteProfit.
                        AnimUtils.getInstance().numAnim(tvCigaretteSale1, Double.valueOf(info.getCigaretteSale()), 1000L);
                        AnimUtils.getInstance().numAnim(tvCigaretteProfit1, Double.valueOf(info.getCigaretteProfit()), 1000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(String msg, String code) {
                // On an error or a failure only the loading dialog is dismissed; the counters are
                // left unchanged.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject json) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * 获取卷烟的销售排行
     */
    private void getCigaretteSalesRanking() {
        showLoadingDialog();
        // Mirrors getTodayShopSale: cancel the previous handle, post the shop id, then keep the
        // new handle.
        cancelHttpRequestHandle(getCigaretteSalesRankingRequestHandle);
        RequestParams params = new RequestParams();
        params.put("shopId", PreferenceManager.getInstance().getUserShopId());
        getCigaretteSalesRankingRequestHandle = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/commodity/cigaretteSalesRanking", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                hideLoadingDialog();
                if (json.has("data")) {
                    try {
                        // The anonymous TypeToken subclass preserves the List<ScreenSaverInfo>
                        // element type, which would otherwise be erased, so Gson can build typed
                        // items.
                        TypeToken<List<ScreenSaverInfo>> token = new TypeToken<List<ScreenSaverInfo>>() {
                        };
                        List<ScreenSaverInfo> data = AppManager.getGson().fromJson(json.getString("data"), token.getType());
                        // An empty list shows the tvNoData placeholder. If data is absent or
                        // parses to null, the size call throws and the exception is caught, so the
                        // placeholder keeps its current state.
                        if (data.size() > 0) {
                            // addData appends to whatever the adapter already holds rather than
                            // replacing it.
                            cigAdapter.addData(data);
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String msg, String code) {
                hideLoadingDialog();
                // A failed request shows the placeholder so the empty cigarette list is explained.
                tvNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject json) {
                hideLoadingDialog();
                tvNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 获取非烟的销售排行
     */
    private void getOtherSalesRanking() {
        // Same flow as getCigaretteSalesRanking, but it fills nonAdapter and toggles tvNoData1 for
        // the non-cigarette list.
        showLoadingDialog();
        cancelHttpRequestHandle(getOtherSalesRankingRequestHandle);
        RequestParams params = new RequestParams();
        params.put("shopId", PreferenceManager.getInstance().getUserShopId());
        getOtherSalesRankingRequestHandle = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/commodity/otherSalesRanking", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                hideLoadingDialog();
                if (json.has("data")) {
                    try {
                        TypeToken<List<ScreenSaverInfo>> token = new TypeToken<List<ScreenSaverInfo>>() {
                        };
                        List<ScreenSaverInfo> data = AppManager.getGson().fromJson(json.getString("data"), token.getType());
                        if (data.size() > 0) {
                            nonAdapter.addData(data);
                            tvNoData1.setVisibility(View.GONE);
                        } else {
                            tvNoData1.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String msg, String code) {
                hideLoadingDialog();
                tvNoData1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject json) {
                hideLoadingDialog();
                tvNoData1.setVisibility(View.VISIBLE);
            }
        });
    }

    //监听屏幕的触摸
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch that reaches the activity finishes it. The event is still passed to super
        // afterwards, so views receive it during teardown.
        finish();
        //通过日志来判断是否触摸到了屏幕
        LogUtil.error("onTouchEvent", "触摸了屏幕");
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 按键事件的监听
     * @param keyCode 按下的键位
     * @param event 事件
     * @return 是否已处理该按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as handled so the default action does not run. Every other
        // key code falls through to the base class.
        switch (keyCode) {
            //屏蔽返回键
            case KeyEvent.KEYCODE_BACK:
                LogUtil.error("KEYCODE_BACK", "禁用返回键");
                return true;
            //屏蔽Home键
            case KeyEvent.KEYCODE_HOME:
                LogUtil.error("KEYCODE_HOME", "禁用HOME键");
                return true;
            case KeyEvent.KEYCODE_MENU: //屏蔽菜单键
                LogUtil.error("KEYCODE_MENU", "禁用多任务键");
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 不设置状态栏颜色
     */
    @Override
    protected void setStatusBarColor() {

    }

}
