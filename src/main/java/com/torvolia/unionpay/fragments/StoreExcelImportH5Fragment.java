/*
 * Points the base H5Fragment at the stock-in import page before its view is built, then replaces
 * the WebView's chrome client. With the new client, a file input on the page is routed to
 * WarehousingActivity when that activity is the host. The activity keeps the WebView callback in
 * mUploadCallbackAboveL and opens its chooser, and whatever it later passes to that callback is
 * what the page receives.
 */
package com.torvolia.unionpay.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.activity.main.WarehousingActivity;
import com.torvolia.unionpay.network.HttpContants;

/**
 * The stock-in bill import page (导入入库单) in a WebView. Its file input opens the host's
 * chooser when the host is WarehousingActivity, which hands the picked file back to the page.
 */
public class StoreExcelImportH5Fragment extends H5Fragment {

    public static StoreExcelImportH5Fragment newInstance() {
        return new StoreExcelImportH5Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before calling the base onCreateView, so anything the base does there with the URL
        // sees this page.
        setUrl(HttpContants.AUTOLOGIN_URL, "/page/franchiseePrementDocumentsEnter_warehouse");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set after super.onActivityCreated so that this client is the one the WebView keeps,
        // since a WebView holds only one chrome client.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (!(getActivity() instanceof WarehousingActivity)) {
                    // Returning false claims no chooser, so under any other host the file input
                    // opens nothing.
                    return false;
                }
                WarehousingActivity activity = (WarehousingActivity) getActivity();
                // The callback is kept until the chooser returns, because WebView expects it to be
                // called once, with null on cancel, before another chooser can open.
                activity.mUploadCallbackAboveL = filePathCallback;
                activity.openImageChooserActivity();
                return true;
            }
        });
    }
}
