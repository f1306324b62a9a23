/*
 * A centred popup that shows a simulated progress bar while it polls the server to learn whether
 * data for one shop and customer code has finished syncing. A two-minute countdown moves the bar
 * once per second. On a tick it starts a status check when more than ten seconds have passed since
 * the last check and none is in flight. When a lap ends the countdown restarts, so polling goes on
 * until stop is called. A check that answers "true" stops the timer, notifies the listener and
 * dismisses the popup, but only when a listener has been set.
 */
package com.torvolia.unionpay.mainv1.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.util.ScreenUtils;
import com.cloud.shop.R;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SyncDataTipPopup extends CenterPopupView {

    private static final int MILLIS_IN_FUTURE = 120 * 1000;//2mins倒计时
    private CountDownTimer countDownTimer;
    private ProgressBar progressBar;
    private TextView progressCountText;
    private OnSyncCompleteListener onSyncCompleteListener;
    private String shopId, custCode;
    /**
     * Set at construction, so the first check comes a little over ten seconds after the popup is
     * built.
     */
    private long lastCheckMillis = System.currentTimeMillis();
    /**
     * Becomes true in the last two seconds of the first lap and is never reset, so every later lap
     * shows 99%.
     */
    private boolean progressFinish = false;
    /**
     * Prevents overlapping checks; both the result callback and the error callback clear it.
     */
    private boolean isChecking = false;

    public SyncDataTipPopup(@NonNull Context context, String shopId, String custCode) {
        super(context);
        this.shopId = shopId;
        this.custCode = custCode;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sync_data_tip;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Keeps the soft keyboard hidden while the popup is shown.
        getHostWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initView();
    }

    private void initView() {
        progressBar = findViewById(R.id.progressBar);
        progressCountText = findViewById(R.id.progressCountText);
        progressBar.setVisibility(VISIBLE);

        startCountDown();
    }

    private void startCountDown() {
        // Cancelling any existing timer first keeps a single countdown ticking, which onFinish
        // relies on when it restarts.
        if (countDownTimer != null) {
            stop();
        }
        countDownTimer = new CountDownTimer(MILLIS_IN_FUTURE, 1000) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long milliseconds) {
                long time = milliseconds / 1000;
                long day = time / (24 * 3600);
                long hour = time % (24 * 3600) / 3600;
                long minute = time % 3600 / 60;
                long second = time % 60;

                // Elapsed share of the lap in percent, capped at 99: with 90,000 ms left, (120000
                // − 90000) × 100 / 120000 = 25.
                long p = (MILLIS_IN_FUTURE - milliseconds) * 100 / MILLIS_IN_FUTURE;
                if(p >= 99) {
                    p = 99;
                }
                if (milliseconds < 2000) {
                    progressFinish = true;
                }
                if (progressFinish) {
                    progressBar.setProgress(99);
                    progressCountText.setText("99%");
                }
                else {
                    progressBar.setProgress((int) p);
                    progressCountText.setText(p + "%");
                }

                //每10秒check一次是否完成
                if (!isChecking && System.currentTimeMillis() - lastCheckMillis > 1000 * 10) {
                    lastCheckMillis = System.currentTimeMillis();
                    checkSyncData();
                }
            }

            @Override
            public void onFinish() {
                // A non-null field means stop has not been called, so a new lap begins.
                if (countDownTimer != null) {
                    startCountDown();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Pads values below 10 with a leading zero: 7 gives "07", 12 gives "12".
     */
    private String getShowStr(long val) {
        if (val > 9) {
            return val + "";
        }
        return "0" + val;
    }

    /**
     * Public so callers can end polling; cancelling also keeps onFinish from starting another lap.
     */
    public void stop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void checkSyncData() {
        // Builds a request body of the shape {"pojo":{"shopId":…,"custCode":…}}.
        JSONObject postData = new JSONObject();
        JSONObject pojo = new JSONObject();
        pojo.put("shopId", shopId);
        pojo.put("custCode", custCode);
        postData.put("pojo", pojo);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postData.toString());
        isChecking = true;
        TokenService.instance().api().getDataSyncState(body)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe((result) -> {
                isChecking = false;
                // Only the exact string "true" counts as finished; any other result leaves the
                // countdown polling.
                if ("true".equals(result)) {
                    if (onSyncCompleteListener != null) {
                        stop();
                        onSyncCompleteListener.onSyncComplete();
                        dismiss();
                    }
                }
            }, (e) -> {
                // An error only clears the flag, so the next eligible tick tries again.
                isChecking = false;
            });
    }

    @Override
    protected int getPopupWidth() {
        // Uses 36% of the screen width, truncated: a screen 1920 px wide gives 691 px.
        return (int) (ScreenUtils.getScreenWidth(getContext()) * 0.36);
    }

    public void setOnSyncCompleteListener(OnSyncCompleteListener onSyncCompleteListener) {
        this.onSyncCompleteListener = onSyncCompleteListener;
    }

    public interface OnSyncCompleteListener {
        void onSyncComplete();
    }
}
