/*
 * Activity that opens a given URL in an X5 WebView. startActivity passes the URL as the "url"
 * extra. onCreate sets the layout, binds the WebView, then runs initData. initData applies
 * settings and a logging WebViewClient, loads the URL, and shows a toast saying whether the X5
 * core or the system core is in use.
 */
package com.torvolia.unionpay.mainv1.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.base.BaseActivity;
import com.cloud.shop.R;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileInputStream;

public class X5WebviewActivity extends BaseActivity {
    @Bind(R.id.webView)
    WebView webView;

    /**
     * The URL is read back under the same "url" key in initData.
     */
    public static void startActivity(Context context, String url) {

        Intent intent = new Intent(context, X5WebviewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        initWebView();
        String url = getIntent().getStringExtra("url");

        webView.getX5WebViewExtension();
        // Settings and the client are already attached, so the first page load uses them.
        webView.loadUrl(url);
        // getIsX5Core reports which engine renders the page, and each opening shows this in a
        // short toast.
        Toast.makeText(this, webView.getIsX5Core() ? "X5内核" : "SDK系统内核", Toast.LENGTH_SHORT).show();
    }


    private void initWebView() {
        WebSettings webSetting = webView.getSettings();
        // JavaScript, file access, zoom, database and DOM storage are all turned on for pages
        // loaded here.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setDomStorageEnabled(true);
        // The client is attached here, so its callbacks also cover the load started in initData.
        initWebViewClient();

    }

    private void initWebViewClient() {

        webView.setWebViewClient(new WebViewClient() {
            // The page start, finish and error callbacks only log under TAG and leave loading
            // behaviour unchanged.
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                Log.i(TAG, "onPageStarted, view:" + webView + ", url:" + s);

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                Log.i(TAG, "onPageFinished, view:" + webView + ", url:" + s);
            }


            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                Log.e(TAG, "onReceivedError: " + i + ", description: " + s + ", url: " + s1);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (request.getUrl().toString().contains("debugdebug")) {
                    Log.i("AterDebug", "shouldInterceptRequest");
                    FileInputStream fileInputStream;
                    try {
                        fileInputStream = new FileInputStream(new File("/sdcard/1.png"));
                    } catch (Exception e) {
                        fileInputStream = null;
                    }
                    return new WebResourceResponse("image/*", "utf-8", fileInputStream);
                } else {
                    return super.shouldInterceptRequest(view, request);
                }
            }
        });
    }
}
