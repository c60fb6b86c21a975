/*
 * Keeps H5NewActivity's close button in step with its web history. The button shows only when the
 * web view can go back, and this is checked both when a page starts loading and when it finishes.
 */
package com.talrilix.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class H5NewWebViewClient extends WebViewClient {

    H5NewWebViewClient(H5NewActivity host) {
        activity = host;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (activity.webView.canGoBack())
            activity.closeButton.setVisibility(View.VISIBLE);
        else
            activity.closeButton.setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The check runs again once loading ends, so the button matches the history state after
        // the load.
        if (activity.webView.canGoBack())
            activity.closeButton.setVisibility(View.VISIBLE);
        else
            activity.closeButton.setVisibility(View.GONE);
    }

    final H5NewActivity activity;

}
