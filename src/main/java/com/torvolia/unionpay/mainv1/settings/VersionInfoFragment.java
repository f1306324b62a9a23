/*
 * Settings screen that shows app, device and network details and a count of locally stored
 * products, with taps that post events asking for a goods reload or an upgrade check.
 * onViewCreated binds the views, wires the title's triple-tap handler, then fills every text. The
 * product count loads asynchronously and reloads each time the fragment is shown again after being
 * hidden. Labelled values share a two-tone style drawn by showText.
 */
package com.torvolia.unionpay.mainv1.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.base.AppFragment;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.event.CheckUpdateEvent;
import com.torvolia.unionpay.mainv1.event.GoodsChangeEvent;
import com.torvolia.unionpay.manager.TrackLogActivity;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.PhoneInfoUtil;
import com.torvolia.unionpay.util.SpanUtils;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;

/**
 * 版本信息
 */
public class VersionInfoFragment  extends AppFragment {

    @Bind(R.id.titleText)
    TextView titleText;
    @Bind(R.id.appNameText)
    TextView appNameText;
    @Bind(R.id.teamText)
    TextView teamText;
    @Bind(R.id.deviceNumText)
    TextView deviceNumText;
    @Bind(R.id.currentNetworkText)
    TextView currentNetworkText;
    @Bind(R.id.networkInfoText)
    TextView networkInfoText;
    @Bind(R.id.productStateText)
    TextView productStateText;
    @Bind(R.id.versionNameText)
    TextView versionNameText;
    @Bind(R.id.versionInfoText)
    TextView versionInfoText;
    @Bind(R.id.tipText)
    TextView tipText;
    @Bind(R.id.upgradeText)
    TextView upgradeText;


    public static VersionInfoFragment newInstance() {

        VersionInfoFragment fragment = new VersionInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_version_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView and initData, which both use the bound fields and
        // would hit null otherwise.
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    private void initView() {
        backdoor();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The count reloads only when the screen becomes visible again, so products changed while
        // it was hidden show up.
        if(!hidden){
            refreshCount();
        }
    }



    @SuppressLint({"WifiManagerLeak", "HardwareIds", "SetTextI18n"})
    private void initData() {
        //获取Wifi 管理器
        WifiManager wm = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        //获取 WifiInfo
        WifiInfo wifiInfo = wm.getConnectionInfo();
        //获取IP
        int ip = wifiInfo.getIpAddress();
        String strIp = intToIp(ip);
        //获取网关
        DhcpInfo dhcpInfo = wm.getDhcpInfo();
        String gateway = intToIp(dhcpInfo.gateway);

        String deviceId = PhoneInfoUtil.getDeviceId();
        String release = Build.VERSION.RELEASE;
        showText(appNameText, "软件名称\n", "黔彩通");
        showText(teamText, "开发团队\n", "演示工作室");
        showText(deviceNumText, "设备号\n", deviceId);

        // The version line carries a test marker only when the API base URL contains apigw-test,
        // which tells test builds apart from the rest.
        String version = "应用版本：3.0.5"+(HttpContants.APP_URL.contains("apigw-test") ?(" (test："+"2024-11-07 08:45:50"+")"):" ("+"2024-11-07 08:45:50"+")") + "\n";
        String model = "设备型号：" + Build.MODEL  + "\n";
        String device = "设备厂商：" + Build.MANUFACTURER ;

        versionNameText.setText(version);
        versionInfoText.setText(model + device);
        currentNetworkText.setText(new SpanUtils().append("无线网（WLAN）").append("当前网络").setForegroundColor(Color.parseColor("#017457")).create());
        networkInfoText.setText("IP地址：" + strIp +"\n"+ "默认网关：" + gateway);
        refreshCount();
        tipText.setText(new SpanUtils()
                .append("* Excel导入商品、多台POS操作商品时，如果出现商品数据未及时更新，您可以")
                .appendImage(R.mipmap.ic_version_refresh)
                .append("点击此处刷新").setForegroundColor(Color.parseColor("#017457"))
                .append("本地商品数据")
                .create());
        // Tapping the tip only posts a GoodsChangeEvent; this click does not reload the count
        // shown on this screen.
        tipText.setOnClickListener(v -> EventBusInstance.getInstance().post(new GoodsChangeEvent()));
        upgradeText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                EventBusInstance.getInstance().post(new CheckUpdateEvent());
                TrackingManager.getInstance().trackClick("设置","版本信息","VersionInfoFragment","查询","点击检测升级按钮");


            }
        });


    }

    private void refreshCount() {
        // The product list arrives in a callback that may run after the views were unbound, so the
        // null check at its top skips the write in that case.
        ProductInfoDaoInstance.getInstance().getProductInfoListAsync(productInfos -> {

                if(productStateText == null){
                    return;
                }

                int plucount = 0;
                int nopluCount = 0;
                // Products are split by whether getPlu() is null or empty: three products with
                // PLUs "1", "" and null give one in plucount and two in nopluCount.
                for (ProductInfo pi : productInfos) {
                    if(TextUtils.isEmpty(pi.getPlu())){
                        nopluCount++;
                    }else{
                        plucount++;
                    }
                }
                showText(productStateText, "本地商品状态\n", "有码商品总数" + nopluCount + "个，无码商品" + plucount + "个");
        });
    }

    /**
     * Each style call follows the text it styles: the prefix gets #999999 at size 14 and the
     * content gets #222222 at size 16. Callers end the prefix with a newline so the value sits on
     * its own line.
     */
    private void showText(TextView txt, String prefix, String content) {
        txt.setText(new SpanUtils()
                .append(prefix)
                .setForegroundColor(Color.parseColor("#999999"))
                .setFontSize(14, true)
                .append(content)
                .setForegroundColor(Color.parseColor("#222222"))
                .setFontSize(16, true)
                .create());
    }

    /**
     * The lowest byte becomes the first octet, so 0x0101A8C0 gives 192.168.1.1. Masking each
     * shifted byte with 0xFF keeps the sign bits of a negative int out of the last octet.
     */
    private String intToIp( int i) {
        return (i & 0xFF ) + "." +
                (( i >> 8 ) & 0xFF) + "." +
                (( i >> 16 ) & 0xFF) + "." +
                ( i >> 24 & 0xFF) ;
    }

    /**
     * Three taps on the title, each within 500 ms of the one before, open TrackLogActivity. Taps
     * at 0, 300 and 700 ms open it, while a gap of 600 ms restarts the run at one.
     */
    private void backdoor(){

        // One-element arrays let the lambda change the counter and the last-tap time, since
        // captured locals must be effectively final.
        final int[] count = {0};
        final long[] time = {0};
        titleText.setOnClickListener(v -> {
            long l = System.currentTimeMillis();
            if(l - time[0] < 500){
                count[0]++;
            }else{
                count[0] = 1;
            }
            time[0] = l;
            if(count[0] == 3){
                TrackLogActivity.startActivity(this.getContext());
                // Resetting to zero makes a fourth quick tap begin a new run from one instead of
                // reopening at once.
                count[0] = 0;
            }
        });
    }



}
