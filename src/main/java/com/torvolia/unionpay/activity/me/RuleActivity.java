/*
 * Shows a web page inside a titled screen: onCreate reads the title and url extras, then initView
 * sends the first request with user and session headers, applies settings and installs the
 * clients. Pages can close the screen by calling jsFunction through the "android" JavaScript
 * bridge, and the menu's action button does the same. Back steps through the web history unless
 * the title is the order-payment one. onDestroy clears and destroys the WebView before the views
 * are unbound.
 */
package com.torvolia.unionpay.activity.me;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.PhoneInfoUtil;
import com.cloud.shop.R;

import java.util.HashMap;
import java.util.Map;

public class RuleActivity extends BaseActivity {
    @Bind(R.id.agreement_webview)
    WebView webview;

    private String title = "";

    private String url = "";

    private Map<String, String> headers;
    private PhoneInfoUtil mPhoneInfoUtil;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.user_agreement));
        // 初始化页面数据
        Bundle bundle = getIntent().getExtras();
        // Without extras the screen stays open with only the toast; initView never runs, so the
        // WebView loads nothing and gets no clients or settings.
        if (bundle == null) {
            getToastInfo("无效地址");
            return;
        }
        title = bundle.getString("title");
        url = bundle.getString("url");
        tvTitle.setText(title);
        initView();
    }

    private void initView() {
        // Remote debugging of WebView contents is turned on only for debuggable builds on API 19
        // or later, where this static method exists.
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        mPhoneInfoUtil = PhoneInfoUtil.getInstance(mActivity);
        /**
         * 请求头参数
         */
        headers = new HashMap<>();
        // The userId header is sent only when a user is logged in; appkey and usersession are
        // always added.
        if (AppManager.getUserInfo() != null) {
            userId = AppManager.getUserInfo().getUserId();
            headers.put("userId", userId);
        }

        headers.put("appkey", "clouderp-app");
        headers.put("usersession", AppManager.getToken());
        /**
         * 加载url
         */
        webview.loadUrl(url, headers);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 禁止webview对文件的操作
        webSettings.setAllowFileAccess(false);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.setWebChromeClient(new WebChromeClient());

        // Exposes this activity to page scripts as window.android; only methods marked
        // @JavascriptInterface, here jsFunction, can be called from them.
        webview.addJavascriptInterface(this, "android");
        // 页面内跳转在当前webview中加载，加载过程中显示加载框
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https links are loaded again in this WebView; any other scheme, or
                // an empty url whose scheme is null, is consumed by returning true and is not
                // opened at all.
                String scheme = TextUtils.isEmpty(url) ? null : Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                    return true;
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingDialog();
            }
        });

    }

    // 供H5调用，关闭当前页面
    @JavascriptInterface
    public void jsFunction() {
        // Bridge calls arrive on a WebView background thread, so finishing the activity is posted
        // to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 加载菜单
        getMenuInflater().inflate(R.menu.menu_register, menu);
        // 获取与菜单项中的 Action Button
        MenuItem actionButton = menu.findItem(R.id.action_next);
        actionButton.setTitle("关闭");
        // 设置Action Button的监听响应事件
        actionButton.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                finish();
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // When the title is the order-payment one, back always leaves the screen instead of
        // stepping back through the page history.
        if (webview != null && webview.canGoBack()&&!"订单支付".equals(title)) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is cleared and destroyed before ButterKnife.unbind nulls the field; in the
        // reverse order the null check would skip destroy.
        if (webview != null) {
            webview.clearCache(true);
            webview.clearHistory();
            webview.destroy();
        }
        ButterKnife.unbind(this);
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }
}
