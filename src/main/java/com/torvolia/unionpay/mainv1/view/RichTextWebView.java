/*
 * Wraps HTML content in a page with a device-width viewport and images capped to the view's width,
 * then loads that page.
 */
package com.torvolia.unionpay.mainv1.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Shows a piece of rich text (HTML) fitted to its width.
 */
public class RichTextWebView extends WebView {

    public RichTextWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(Context context, String content) {
        // content is inserted as is, without escaping, so it must already be HTML.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + content + "</body></html>";
        // With a null base URL, relative links and images inside content have no base to resolve
        // against.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
