/*
 * Hosts a web page that can call native code through named BridgeWebView handlers. The handlers
 * return the user's phone, open ordering, jump to other pages, share, toggle the share button and
 * pass a share image URL. The page loads from the "url" extra with caching off and JavaScript and
 * web database storage on. The "is_share" extra decides whether share title, content and icon are
 * read and whether the share button shows. A successful result from a started activity opens
 * PostOrderActivity.
 */
package com.talrilix.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.jsbridge.BridgeWebView;
import com.talrilix.util.GeolocationPrompt;

import java.io.Serializable;

/**
 * h5
 */
public class H5NewActivity extends BaseActivity {
	private TextView titleText;
	TextView submitButton;
	/**
	 * 0 by default; exactly 1 reads the share extras, but any nonzero value shows the share button
	 * (see initViews). A value like 2 therefore shows the button with null share fields.
	 */
	private int isShare = 0;

	String url, shareTitle, shareContent, shareIcon;
	Button closeButton;

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.h5_layout);

		webView = (BridgeWebView) findViewById(R.id.web_view);
		// Cache off and LOAD_NO_CACHE make each load fetch from the network rather than stored
		// copies.
		webView.getSettings().setAppCacheEnabled(false);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 获取标题
		webView.setWebChromeClient(new WebChromeClientImpl());

		webView.getSettings().setJavaScriptEnabled(true);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);

		settings.setDatabaseEnabled(true);
		// Web database files live in the app's private "database" directory.
		String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		settings.setDatabasePath(dir);

		Intent mIntent = getIntent();
		url = mIntent.getStringExtra("url");
		webView.loadUrl(url);
		isShare = mIntent.getIntExtra("is_share", 0);
		if (isShare == 1) {//需要分享
			shareTitle = mIntent.getStringExtra("share_title");
			shareContent = mIntent.getStringExtra("share_content");
			shareIcon = mIntent.getStringExtra("share_icon");
		}
		// Runs after isShare is read, because initViews uses it to set the share button's
		// visibility.
		initViews();
		webView.setWebViewClient(new H5NewWebViewClient(this));

		// Messages from page JavaScript with no registered name go to this default handler. The
		// string names below are what pages call, so renaming one breaks pages that use it.
		webView.setDefaultHandler(new H5JsHandler(this));

		// 获取用户手机号
		webView.registerHandler("getUserPhone", new H5JsCallbackOne(this));

		// 跳转到下单页面
		webView.registerHandler("createOrder", new H5JsCallbackTwo(this));

		// 跳转到h5加载页面
		webView.registerHandler("pageJump", new H5JsCallbackThree(this));

		// 分享
		webView.registerHandler("shareAction", new H5JsCallbackFour(this));

		// 控制分享按钮是否显示
		webView.registerHandler("hideShareButton", new H5JsListenerOne(this));

		// 获取分享图片地址
		webView.registerHandler("shareImageUrl", new H5JsListenerTwo(this));
	}

	/*
	 * 初始化view
	 */
	private void initViews() {

		Button backBut = (Button) findViewById(R.id.integral_back_text);
		closeButton = (Button) findViewById(R.id.integral_close);
		titleText = (TextView) findViewById(R.id.title_text_h5);
		titleText.setText("");
		submitButton = (TextView) findViewById(R.id.submit_text);
		submitButton.setText("分享");
		// Only 0 hides the button; every other value shows it.
		if (isShare == 0) {
			submitButton.setVisibility(View.GONE);
		} else {
			submitButton.setVisibility(View.VISIBLE);
		}

		backBut.setOnClickListener(new H5NavBackListener(this));
		submitButton.setOnClickListener(new H5ShareClickListener(this));
		closeButton.setOnClickListener(new H5CloseClickListener(this));
	}

	/**
	 * Assigned first thing in onCreate; onDestroy still checks for null.
	 */
	BridgeWebView webView;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			((LinearLayout) findViewById(R.id.webparent)).removeView(webView);
			webView.removeAllViews();
			webView.destroy();
		}

		// createInstance must precede getInstance; removing session cookies affects all WebViews
		// in the process.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();

	}

	class WebChromeClientImpl extends WebChromeClient {

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			super.onGeolocationPermissionsShowPrompt(origin, callback);
			GeolocationPrompt.ask(H5NewActivity.this, origin, callback);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			titleText.setText(title);
		}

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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code with RESULT_OK opens PostOrderActivity. The cast makes the null
		// DrvModel pick the putExtra(String, Serializable) overload, since a bare null would be
		// ambiguous.
		if (resultCode == RESULT_OK) {
			Intent intent = new Intent(this, PostOrderActivity.class);
			intent.putExtra("DrvModel", (Serializable) null);
			startActivity(intent);
		}
	}

}
