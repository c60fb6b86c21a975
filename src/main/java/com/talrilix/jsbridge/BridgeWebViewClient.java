package com.talrilix.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The client BridgeWebView runs under: the bridge's jsbridge:// URLs are handled here, everything
 * else goes to the client the screen set. When a page has loaded it gets the page side of the
 * bridge.
 */
class BridgeWebViewClient extends WebViewClient {

	final BridgeWebView webView;
	final WebViewClient client;

	BridgeWebViewClient(BridgeWebView webView, WebViewClient client) {
		this.webView = webView;
		this.client = client == null ? new WebViewClient() : client;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith(BridgeWebView.RETURN_DATA)) {
			webView.handlerReturnData(url);
			return true;
		}
		if (url.startsWith(BridgeWebView.SCHEME)) {
			webView.flushMessageQueue();
			return true;
		}
		return client.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		return shouldOverrideUrlLoading(view, request.getUrl().toString());
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		client.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		client.onPageFinished(view, url);
		view.evaluateJavascript(BridgeWebView.PAGE_SCRIPT, null);
	}
}
