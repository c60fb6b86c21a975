/*
 * Shows a web page in a BridgeWebView, loading the URL from the "url" extra. For a logged-in user,
 * the stored phone number is appended as a cellphone query parameter. The title bar follows the
 * page title through the chrome client, and location prompts go to GeolocationPrompt. Hardware
 * back and handleBack step back through the page history before finishing. On destroy the view is
 * detached and destroyed, and session cookies are cleared.
 */
package com.talrilix.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.jsbridge.BridgeWebView;
import com.talrilix.util.GeolocationPrompt;

/**
 * h5
 */
public class H5Activity extends BaseActivity {

	private String url;
	private BridgeWebView webView;
	private TextView titleText;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.h5_layout);

		// Runs before the page loads, so titleText is set before onReceivedTitle can write to it.
		initTitleBar();
		initUrl();

		webView = (BridgeWebView) findViewById(R.id.web_view);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setGeolocationEnabled(true);

		// 获取标题
		webView.setWebChromeClient(new WebChromeClientImpl());
		webView.setWebViewClient(new H5WebViewClient(this));

		// 实现网页跳转下载
		webView.setDownloadListener(new H5DownloadListener(this));

		// With no "url" extra the view stays blank.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	class WebChromeClientImpl extends WebChromeClient {

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			super.onGeolocationPermissionsShowPrompt(origin, callback);
			// GeolocationPrompt receives the callback and decides whether the page may use
			// location.
			GeolocationPrompt.ask(H5Activity.this, origin, callback);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			titleText.setText(title);
		}

	}

	/**
	 * 初始化url
	 */
	private void initUrl() {
		String extraUrl = getIntent().getStringExtra("url");
		if (!isNotLoggedIn() && extraUrl != null) {
			url = extraUrl + (extraUrl.contains("?") ? "&" : "?") + "cellphone=" + preferences.getString("CusPhone", "");
		} else
			url = getIntent().getStringExtra("url");
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		Button backBut = (Button) findViewById(R.id.integral_back_text);
		titleText = (TextView) findViewById(R.id.title_text_h5);
		titleText.setText("");
		backBut.setOnClickListener(new H5BackClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while the page has history; otherwise the default handling
		// applies.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The view is removed from its parent before destroy() so it is no longer attached when
		// torn down.
		if (webView != null) {
			((LinearLayout) findViewById(R.id.webparent)).removeView(webView);
			webView.removeAllViews();
			webView.destroy();
		}

		// createInstance must come before getInstance. CookieManager is process-wide, so removing
		// session cookies affects every WebView in the app.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();

	}

	@Override
	protected boolean handleBack() {
		// Goes back in page history if possible, otherwise finishes; false is returned either way.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
		return false;

	}

}
