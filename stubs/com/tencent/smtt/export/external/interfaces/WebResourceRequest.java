// Stands for Tencent X5's WebResourceRequest (com.tencent.smtt.export.external.interfaces): a request
// the page makes, as handed to WebViewClient.shouldInterceptRequest.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    /**
     * Only the URL is offered here, while the X5 request also gives the method and headers.
     */
    Uri getUrl();
}
