/*
 * Shows a web page in a `WebView` and sends the user id, an app key and the session token as
 * headers on the first load. `setUrl` either stores a URL as given or builds a signed one through
 * `getSignParam` from user, shop, phone and the target URL. It must be called before the activity
 * is created, since `initView` loads `url` then and nothing reloads later. In-page http(s) links
 * open in the same view, and downloads go to an outside app through `ACTION_VIEW`.
 */
package com.torvolia.unionpay.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.selvenor.common.log.ELog;
import com.cloud.shop.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H5Fragment extends Fragment {

    @Bind(R.id.web_view)
    WebView webview;
    /**
     * Holds the single instance `newInstance` returns, so `url` set by one caller is seen by the
     * next.
     */
    private static H5Fragment fragment;
    /**
     * Read once, in `initView`; changing it after the page has loaded does not reload the view.
     */
    protected String url;
    private String userId;

    public static H5Fragment newInstance() {
        if (fragment == null)
            fragment = new H5Fragment();
        return fragment;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Builds a signed URL. With no user info, `shopId` stays "" and `userId` keeps any earlier
     * value. The phone gets a leading "0", so a mobile of 123 is sent as 0123.
     */
    public void setUrl(String method, String url) {
        String shopId = "";
        if (AppManager.getUserInfo() != null) {
            userId = AppManager.getUserInfo().getUserId();
            shopId = AppManager.getUserInfo().getShopId();
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("shopId", shopId);
        params.put("phone", "0" + AppManager.getUserLoginInfo().getMobile());
        params.put("url", url);
        this.url = AppHttpRequests.getInstance().getSignParam(method, params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View importView = inflater.inflate(R.layout.fragment_store_import_new, container, false);
        ButterKnife.bind(this, importView);
        return importView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        // These headers go only with the first `loadUrl` below; links followed in
        // `shouldOverrideUrlLoading` call `loadUrl(url)` without them.
        Map<String, String> header = new HashMap<>();
        if (AppManager.getUserInfo() != null) {
            userId = AppManager.getUserInfo().getUserId();
            header.put("userId", userId);
        }
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);// 设置支持JavaScript脚本
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);// 启用DOM存储
        settings.setAllowFileAccess(false);// 禁止访问文件数据

        header.put("appkey", "clouderp-app");
        header.put("usersession", AppManager.getToken());
        webview.loadUrl(url, header);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returns true, so links stay inside this WebView and an empty or
                // non-http(s) URL is dropped.
                String scheme = TextUtils.isEmpty(url) ? null : Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                    return true;
                }
                return true;
            }

        });
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // The download URL is passed to whatever app can view it; when none resolves, a
                // toast asks the user to install a browser.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // 获取所有具有查看Web内容的应用
                PackageManager pm = getActivity().getPackageManager();
                List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
                // 如果有应用用于浏览器.
                if (apps.size() > 0) {
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "请安装浏览器进行下载！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ELog.e("url=" + url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
