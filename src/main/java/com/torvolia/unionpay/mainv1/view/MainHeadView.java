/*
 * Shows the header bar of the cashier screen: shop and cashier details, a live clock, printer and
 * network state, and actions such as update check, the cashier menu, cache clearing and logout.
 * The constructor inflates the layout, binds the views and wires most click handlers in initData.
 * It then registers a default-network callback and sends a first reachability probe. Once setData
 * runs, a Timer ticks every five seconds off the main thread to probe the server, refresh the
 * token and check how long ago the last version check ran, and it posts all view updates to
 * mainHandler. Network state combines the system's usability check with the last probe result and
 * is published through the static isOnline.
 */
package com.torvolia.unionpay.mainv1.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.activity.LoginActivity;
import com.torvolia.unionpay.bean.DateInfo;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.activity.OfflineOrderActivity;
import com.torvolia.unionpay.mainv1.event.CheckUpdateEvent;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.RefreshHelper;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.network.ApkDownloadHelper;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.NetWorkUtil;
import com.torvolia.unionpay.util.PreferenceManager;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.XPopupHelper;
import com.torvolia.unionpay.widget.DialogUtil;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;
import com.greendao.dblib.DbManager;
import com.greendao.dblib.bean.ClientUser;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MainHeadView extends FrameLayout {

    /**
     * Used as the sender tag for printer-change notifications, so this view can recognise and skip
     * its own broadcasts.
     */
    public static final String TAG = MainHeadView.class.getSimpleName();

    @Bind(R.id.logoImage)
    ImageView logoImage;
    @Bind(R.id.shopImage)
    ImageView shopImage;
    @Bind(R.id.shopNameText)
    TextView shopNameText;
    @Bind(R.id.avatarImage)
    ImageView avatarImage;
    @Bind(R.id.cashierText)
    TextView cashierText;
    @Bind(R.id.dateText)
    TextView dateText;
    @Bind(R.id.timeText)
    TextView timeText;
    @Bind(R.id.customerServiceText)
    TextView customerServiceText;
    @Bind(R.id.ticketText)
    TextView ticketText;
    @Bind(R.id.refreshText)
    TextView refreshText;
    @Bind(R.id.clearCacheText)
    TextView clearCacheText;

    @Bind(R.id.networkText)
    TextView networkText;
    @Bind(R.id.offlineOrderText)
    TextView offlineOrderText;
    @Bind(R.id.versionText)
    TextView versionText;
    private int second = 60;
    /**
     * Only one clock timer runs at a time: showCurrentTime cancels the previous one before
     * scheduling a new one, and onDetachedFromWindow cancels it.
     */
    private Timer timeTimer;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the view. The timer and network callbacks use it to change views on that thread.
     */
    final Handler mainHandler = new Handler();
    /**
     * Static, so every instance and any other reader share the last value written by initData or
     * handleNetworkState.
     */
    public static boolean isOnline = true;
    /**
     * Holds the result of the latest server probe and is written from OkHttp's callback thread. It
     * starts true, so the label is not shown as offline before the first probe answers.
     */
    boolean isNetOnline = true;
    private final ConnectivityManager.NetworkCallback networkCallback = new NetworkStateCallback(this);
    /**
     * Prevents registering the callback twice across the constructor and onAttachedToWindow, and
     * prevents unregistering one that was never registered. Below API 24 it stays false.
     */
    private boolean networkCallbackRegistered;
    private OkHttpClient client;
    /**
     * Starts at construction time, so the first periodic update check fires about two hours after
     * the view is created.
     */
    private long lastCheckVersionMillis = System.currentTimeMillis();

    public MainHeadView(@NonNull Context context) {
        this(context, null);
    }

    public MainHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_main_head, this);
        // Binding must follow inflation, because it looks up the ids inside the layout just added
        // to this view.
        ButterKnife.bind(this);
        initData();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // Seeds the shared flag from the system check alone, until the first probe and
        // handleNetworkState run.
        isOnline = NetWorkUtil.isNetSystemUsable(getContext());
        // The label gets a test suffix whenever the configured app URL contains "test".
        if (HttpContants.APP_URL.contains("test")) {
            versionText.setText("Android-V3.0.5-Test");
        } else {
            versionText.setText("Android-V3.0.5");
        }

        versionText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Posts CheckUpdateEvent with the no-argument constructor, unlike the periodic
                // check, which passes false.
                EventBusInstance.getInstance().post(new CheckUpdateEvent());
                TrackingManager.getInstance().trackClick("导航栏", "检测升级", "", "查询", "点击检测升级按钮");
            }
        });

        shopImage.setOnClickListener(v -> {
        });

        cashierText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                XPopupHelper.showNormalListPopup(getContext(), new String[]{"交接班", "现金缴存", "退出登录"},
                        cashierText, (position, label) -> {
                            // Position 0 forwards the tapped entry's own label as the tab name,
                            // position 1 sends a fixed tab name, and position 2 asks for logout
                            // confirmation.
                            switch (position) {
                                case 0:
                                    EventBusInstance.getInstance().post(new TabChangeEvent(label));
                                    break;
                                case 1:
                                    EventBusInstance.getInstance().post(new TabChangeEvent("现金缴存"));
                                    break;
                                case 2:
                                    showLogoutDialog();
                                    break;
                                default:
                                    break;
                            }
                        });
            }
        });
        // Sets the ticket icon and colour from the stored printer flag before any click can toggle
        // it.
        handleTickState();
        ticketText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Each branch asks for confirmation. Only on confirm does it flip the stored flag,
                // redraw the icon and notify other listeners with this view's TAG.
                if (AppManager.getPrinterEnable()) {
                    DialogUtil.getInstance().showNoticeDialog(getContext(), "确定要关闭打印小票？", "取消", "确定", aBoolean -> {
                        if (aBoolean) {
                            AppManager.putPrinterEnable(false);
                            handleTickState();
                            RefreshHelper.getInstance().notifyPrinterChange(TAG);
                        }
                    });

                } else {
                    DialogUtil.getInstance().showNoticeDialog(getContext(), "确定要开启打印小票？", "取消", "确定", aBoolean -> {
                        if (aBoolean) {
                            AppManager.putPrinterEnable(true);
                            handleTickState();
                            RefreshHelper.getInstance().notifyPrinterChange(TAG);
                        }
                    });
                }
            }
        });

        RefreshHelper.getInstance().addPrinterChangeListener(tag -> {
            // Skips notifications this view sent itself, because its click handler already redrew
            // the icon. Changes from other senders redraw the icon here.
            if (!tag.equals(TAG)) {
                handleTickState();
            }
        });

        clearCacheText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DialogUtil.getInstance().showMsgDialog(getContext(),
                        "提示", "1.清除缓存后，需重新登录\n 2.清除缓存会删除本地所有数据，请谨慎操作!", "暂不清除",
                        "确认清除", new OnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // Only the confirm button of the dialog clears data; the other
                                // button leaves everything as it was.
                                doClearCache();
                            }
                        });
            }
        });
        networkText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                getContext().startActivity(intent);
            }
        });
        offlineOrderText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                OfflineOrderActivity.startActivity(getContext());
            }
        });


        // registerDefaultNetworkCallback exists from API 24 (N). On older devices, only the
        // timer's probes update the network state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
            networkCallbackRegistered = true;
        }
        // Sends the first probe right away, so the label reflects real server reachability before
        // the clock timer starts.
        checkNetOnline();
        testPay();
    }


    private void doClearCache() {
        // The cached session is cleared before the tables are deleted. logout then wipes the
        // stored login state and opens the login screen, so the user must sign in again.
        DbManager.getInstance().clearDaoSession();
        DbManager.getInstance().deleteAllTable();
        logout();
    }

    /**
     * 打印功能状态
     */
    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    final void handleTickState() {
        // Reads the stored flag on every call, so the flag alone decides the ticket icon: enabled
        // shows the normal icon in green, disabled shows the disabled icon in red.
        if (AppManager.getPrinterEnable()) {
            ticketText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_small_ticket, 0, 0);
            ticketText.setTextColor(Color.parseColor("#017457"));
        } else {
            ticketText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_print_disable, 0, 0);
            ticketText.setTextColor(Color.parseColor("#F40012"));
        }
    }


    /**
     * Calling this again replaces the previous handler. listener must be non-null, because it is
     * invoked on each click before the click is tracked.
     */
    public void setOnRefreshListener(final View.OnClickListener listener) {
        refreshText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                listener.onClick(v);
                TrackingManager.getInstance().trackClick("导航栏", "刷新", "", "查询", "点击刷新按钮");
            }
        });
    }


    @SuppressLint("SetTextI18n")
    public void setData(ShopsInfo shopsInfo) {
        // Falls back to default images when loading fails. AppManager.getUserInfo() must return a
        // stored user, or this line throws.
        showImage(shopsInfo.getImageUrl(), shopImage, R.mipmap.ic_qct_default_shop);
        showImage(AppManager.getUserInfo().getHeadUrl(), avatarImage, R.mipmap.ic_qct_default_avatar);

        String shopName = shopsInfo.getShopName();
        if (shopName.length() > 15) {
            shopName = shopName.substring(0, 15) + "...";
        }
        updateShopName();
        cashierText.setText("当前收银员：" + AppManager.getUserInfo().getUserName());
        // Starting the clock here means the five-second timer only runs after the first setData
        // call.
        showCurrentTime();
    }

    public void updateShopName() {
        // Also called on every timer tick, so cust info stored elsewhere shows up within about
        // five seconds.
        if (AppManager.getCgtCustInfo() == null) {
            shopNameText.setText("请授权卷烟证号");
            shopNameText.setTypeface(Typeface.DEFAULT_BOLD);
            shopNameText.setTextColor(Color.parseColor("#F40012"));
        } else {
            shopNameText.setTextColor(Color.parseColor("#017457"));
            shopNameText.setTypeface(Typeface.DEFAULT);
            shopNameText.setText(AppManager.getCgtCustInfo().getCustCode());
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateUserInfo(ClientUser userInfo) {
        // Only fields that differ from the stored user are redrawn and copied, and the user is
        // saved at most once. The stored head URL and user name must be non-null, because equals
        // is called on them. Example: the same head URL with a new name updates only cashierText
        // and saves once.
        boolean needSave = false;
        ClientUser curUserInfo = AppManager.getUserInfo();
        if (!curUserInfo.getHeadUrl().equals(userInfo.getHeadUrl())) {
            showImage(userInfo.getHeadUrl(), avatarImage, R.mipmap.ic_qct_default_avatar);
            curUserInfo.setHeadUrl(userInfo.getHeadUrl());
            needSave = true;
        }
        if (!curUserInfo.getUserName().equals(userInfo.getUserName())) {
            cashierText.setText("当前收银员：" + userInfo.getUserName());
            curUserInfo.setUserName(userInfo.getUserName());
            needSave = true;
        }

        if (needSave) {
            AppManager.putUserLoginInfo(curUserInfo);
        }
    }


    //显示时间
    DateInfo dateInfo;

    @SuppressLint("SetTextI18n")
    private void showCurrentTime() {
        // The same DateInfo is refilled on each tick and then read in the posted runnable.
        dateInfo = new DateInfo();
        DateUtil.getCurrentTime(dateInfo);
        dateText.setText(dateInfo.getYmd() + " " + dateInfo.getWeek());
        timeText.setText(dateInfo.getTime());
        second -= dateInfo.getSecond();
        // Cancels any earlier timer, so repeated setData calls do not stack clocks.
        if (timeTimer != null) {
            timeTimer.cancel();
        }
        timeTimer = new Timer();
        // Runs immediately and then every 5000 ms on the Timer's own thread. Probing, token
        // refresh and the version check happen there. View changes go through mainHandler, because
        // Android views may only be changed on the UI thread.
        timeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                DateUtil.getCurrentTime(dateInfo);
                // Probes only when the system reports a usable network. Otherwise
                // handleNetworkState shows offline regardless of isNetOnline, because it needs
                // both checks to pass.
                if (NetWorkUtil.isNetSystemUsable(getContext())) {
                    checkNetOnline();
                }

                RefreshHelper.getInstance().refreshToken();
                handleCheckVersionInfo();

                mainHandler.post(() -> {
                    dateText.setText(dateInfo.getYmd() + " " + dateInfo.getWeek());
                    timeText.setText(dateInfo.getTime());
                    handleNetworkState();
                    updateShopName();
                });

            }
        }, 0, 5000);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after a detach. The flag prevents a second registration when the
        // constructor already registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !networkCallbackRegistered) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
            networkCallbackRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the clock, the probes and the periodic version checks; nothing in this view
        // schedules them again until setData runs.
        if (timeTimer != null) {
            timeTimer.cancel();
        }
        // Resetting the flag here lets a later attach register again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && networkCallbackRegistered) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallbackRegistered = false;
        }
    }

    final void handleNetworkState() {
        // The view is online only when both the system check and the last server probe succeed,
        // and the result is stored in the static isOnline. Example: Wi-Fi connected but a failed
        // probe gives the red offline label.
        if (NetWorkUtil.isNetSystemUsable(getContext()) && isNetOnline) {
            isOnline = true;
            networkText.setTextColor(Color.parseColor("#017457"));
            networkText.setText("网络");
            networkText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_network, 0, 0);
        } else {
            isOnline = false;
            networkText.setTextColor(Color.parseColor("#F40012"));
            networkText.setText("无网络");
            networkText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_no_network, 0, 0);
        }
    }


    //显示退出登录对话框
    final void showLogoutDialog() {
        // A null list counts as empty. Unuploaded offline sales change only the warning text; on
        // confirm, both branches log out the same way.
        List<ProdOffLineSale> productInfoList = ProdOffLineSaleDaoInstance.getInstance().getRealProductInfoList();

        if (productInfoList == null || productInfoList.size() == 0) {
            DialogUtil.getInstance().showNoticeDialog(getContext(), "您将退出到登录界面，是否继续操作？", "取消", "确定", confirm -> {
                if (confirm) {
                    offlineLogout();
                }

            });
        } else {
            DialogUtil.getInstance().showNoticeDialog(getContext(), "您有未上传的离线订单，是否退出？", "取消", "确定", confirm -> {
                if (confirm) {
                    offlineLogout();
                }

            });
        }

    }

    //退出登录
    private void logout() {
        // Clears the stored cust info, cgt number, login info, ad video and shop id before
        // leaving, so the login screen starts with no session.
        AppManager.putCgtCustInfo(null);
        AppManager.setCgtNum("");
        AppManager.putUserLoginInfo(null);
        AppManager.putAdvVideo(null, null);
        PreferenceManager.getInstance().setUserShopId("");

        Intent intent = new Intent();
        intent.setClass(getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // getContext() must be an Activity, or the cast used to finish the host throws.
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing LoginActivity in the task and closes the
        // activities above it.
        getContext().startActivity(intent);
        ((Activity) getContext()).finish();
    }

    //离线模式退出登录
    private void offlineLogout() {
        // Hands the clearing to AppManager.offlineLogout, then opens the login screen just as
        // logout does, with the same Activity requirement.
        AppManager.offlineLogout();

        Intent intent = new Intent();
        intent.setClass(getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);
        ((Activity) getContext()).finish();
    }


    private void showImage(String url, final ImageView imageView, final int defaultResId) {
        // A zero default means no fallback was given, so the generic no-picture image is shown
        // when loading fails.
        if (defaultResId == 0) {
            Glide.with(imageView.getContext()).load(url).error(R.mipmap.no_pic).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(url).error(defaultResId).into(imageView);
        }

    }

    public String intToIp(int i) {
        // Reads the int lowest byte first, masking each shifted value so the sign bit does not
        // leak into the result. Example: 0x0101A8C0 gives 192.168.1.1.
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }


    //请求服务器，检测网络是否真正可用
    final void checkNetOnline() {
        // Built on first use with a 10-second connect timeout and no retry, so an unreachable
        // server is reported quickly as a failure.
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).retryOnConnectionFailure(false).build();
        }
        try {
            String url = HttpContants.APP_URL_PUB + "/qcy/test/two";
            RequestBody formBody = new FormBody.Builder()
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();
            // Runs asynchronously, so this method returns at once. Both callbacks run on OkHttp's
            // thread and post the label update to mainHandler.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    isNetOnline = false;
                    mainHandler.post(() -> {
                        handleNetworkState();
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Any response counts as online, whatever its HTTP status. The response is
                    // closed to release the connection.
                    response.close();
                    isNetOnline = true;
                    mainHandler.post(() -> {
                        handleNetworkState();
                    });
                }
            });

        } catch (Exception ex) {

        }
    }

    final void handleCheckVersionInfo() {
        // The limit is 1000*60*60*2 = 7,200,000 ms, which is two hours. Because this runs on each
        // five-second tick, the event fires on the first tick past that mark, and resetting the
        // timestamp starts a new two-hour wait.
        if (System.currentTimeMillis() - lastCheckVersionMillis > 1000 * 60 * 60 * 2) {
            lastCheckVersionMillis = System.currentTimeMillis();
            ApkDownloadHelper.getInstance().isDownloadSuccess = false;
            EventBusInstance.getInstance().post(new CheckUpdateEvent(false));
        }
    }

    private void testPay() {
        logoImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
            }
        });
    }

    private void showShopQrcode() {
        String shopQrcode = AppManager.getShopQrcode();
        // With no stored code, only a toast is shown. Otherwise the secondary display is hidden
        // while the dialog is open and shown again on dismiss, if its presenter still exists.
        if (TextUtils.isEmpty(shopQrcode)) {
            ToastUtil.TextToast(getContext(), "未获取店铺小程序码！");
        } else {
            DifDisplayUtils.getInstance().hideDifDisplay();
            DialogUtil.getInstance().showVipQrcodeDialog(getContext(), shopQrcode).setOnDismissListener(dialog -> {
                if (DifDisplayUtils.getInstance().getDifPresenter() != null) {
                    DifDisplayUtils.getInstance().getDifPresenter().show();
                }
            });
        }
    }


}
