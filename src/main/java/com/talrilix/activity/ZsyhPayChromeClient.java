/*
 * Web chrome client for H5ZSYHPayActivity that copies each received page title into the title
 * text; progress updates are ignored.
 */
package com.talrilix.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ZsyhPayChromeClient extends WebChromeClient {
    ZsyhPayChromeClient(H5ZSYHPayActivity host) {
        activity = host;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleText.setText(title);
    }

    final H5ZSYHPayActivity activity;

}
