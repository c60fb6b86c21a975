/*
 * Routes link loads on the payment web view. A url containing cmbpay/goback/merchant closes the
 * activity, and any other url is offered to CMBKeyboardFunc first.
 */
package com.talrilix.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cmb.pb.util.CMBKeyboardFunc;

class ZsyhPayWebViewClient extends WebViewClient {
    ZsyhPayWebViewClient(H5ZSYHPayActivity host) {
        activity = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, final String url) {
        boolean flag = true;
        if (url.contains("cmbpay/goback/merchant")) {
            activity.finish();
        } else {
            CMBKeyboardFunc keyboardFunc = new CMBKeyboardFunc(
                    activity);
            // Urls that CMBKeyboardFunc does not handle load normally through the base client,
            // while handled ones return true.
            if (!keyboardFunc.HandleUrlCall(activity.webView, url)) {
                return super.shouldOverrideUrlLoading(webview, url);
            }
        }
        return flag;
    }

    final H5ZSYHPayActivity activity;

}
