/*
 * Keeps the close button in step with the web view's history: the button is shown when the view
 * can go back and hidden otherwise.
 */
package com.talrilix.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PushH5WebViewClient extends WebViewClient {
    final PushH5Activity activity;

    PushH5WebViewClient(PushH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The same check runs at both the start and the finish of each load; on the first page
        // nothing lies behind it, so the button stays hidden.
        if(this.activity.webView.canGoBack()) {
            this.activity.closeButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.closeButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if(this.activity.webView.canGoBack()) {
            this.activity.closeButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.closeButton.setVisibility(View.GONE);
        }

    }
}
