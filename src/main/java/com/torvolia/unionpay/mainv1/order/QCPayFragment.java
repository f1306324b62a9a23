/*
 * Shows a QC payment page in a WebView and lets the page drive navigation in the ordering area.
 * newInstance stores the address in the arguments and onCreate reads it back. initView loads it
 * with user id, app key and session headers, turns on JavaScript, shows or hides a loading dialog
 * based on page progress, and exposes this fragment to scripts as "android". The two
 * script-callable methods post CgtViewChangeEvent or TabChangeEvent on EventBus; OrderFragment
 * handles the view events with ThreadMode.MAIN, so page switches run on the main thread even
 * though the calls arrive on the WebView's script thread.
 */
package com.torvolia.unionpay.mainv1.order;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
import com.torvolia.unionpay.mainv1.order.event.CgtViewChangeEvent;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.PhoneInfoUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentQCPayBinding;

import java.util.HashMap;
import java.util.Map;

public class QCPayFragment extends DataBindingFragment<FragmentQCPayBinding> {

    private String url;

    private PhoneInfoUtil mPhoneInfoUtil;
    private Map<String, String> headers;

    public static QCPayFragment newInstance(
            String url) {
        QCPayFragment fragment = new QCPayFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_q_c_pay, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        mPhoneInfoUtil = PhoneInfoUtil.getInstance(getContext());
        headers = new HashMap<>();
        // The userId header is added only when user info exists; the session token is added either
        // way.
        if (AppManager.getUserInfo() != null) {
            String user_id = AppManager.getUserInfo().getUserId();
            headers.put("userId", user_id);
        }
        headers.put("appkey", "YOUR_APP_KEY");
        headers.put("usersession", AppManager.getToken());

        WebView webView = binding.webView;
        webView.loadUrl(url,headers);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog is hidden at 100 and shown at 20 or below; progress from 21 to 99
                // leaves it as it is.
                if(newProgress == 100){
                    hideLoadingDialog();
                }else if(newProgress<=20){
                    showLoadingDialog();
                }
            }
        });

        // Makes the @JavascriptInterface methods below callable from page scripts under the name
        // android, for example android.go2Page("OrderList").
        webView.addJavascriptInterface(this, "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https links are loaded in this WebView, and they are loaded
                // without the extra headers. Because the method always returns true, links with
                // any other scheme are dropped.
                String scheme = TextUtils.isEmpty(url) ? null : Uri.parse(url).getScheme();
                if("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)){
                    view.loadUrl(url);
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


    @JavascriptInterface
    public void go2CgtOrderDetails(String orderId) {
        // An empty order id shows an error dialog instead of posting an event.
        if(TextUtils.isEmpty(orderId)){
            showErrorDialog("订单号异常");
        }
        else{
            // Type "6" makes OrderFragment open the order details page for this id.
            CgtViewChangeEvent event = new CgtViewChangeEvent("6");
            event.setOrderId(orderId);
            EventBusInstance.getInstance().post(event);
        }

    }

    @JavascriptInterface
    public void go2Page(String page) {
        if(TextUtils.isEmpty(page)){
            return ;
        }
        // "OrderList" maps to type "5", the orders tab, and "CgtMain" posts a tab change to 首页;
        // any other value is ignored.
        if(page.equals("OrderList")){
            EventBusInstance.getInstance().post(new CgtViewChangeEvent("5"));
        }
        else if(page.equals("CgtMain")){
            EventBusInstance.getInstance().post(new TabChangeEvent("首页"));
        }

    }


}
