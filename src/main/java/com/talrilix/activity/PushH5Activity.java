/*
 * Hosts a web page whose address comes from an intent extra, in a BridgeWebView with caching off
 * and JavaScript and H5 database storage on. Named JS bridge handlers are wired to helper classes
 * that each receive this activity. onCreate reads the URL and optional share data, appends the
 * stored phone number as a query parameter, and then builds the views before attaching the
 * listeners that use them. Back navigation walks the web history first and closes the screen only
 * when there is no history left. Teardown detaches and destroys the web view and drops session
 * cookies.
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
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.jsbridge.BridgeWebView;
import com.talrilix.util.StringUtil;
import com.talrilix.util.GeolocationPrompt;

import java.io.Serializable;
import java.util.List;

/**
 * 推送过来的h5
 */
public class PushH5Activity extends BaseActivity {
	BridgeWebView webView;
	String url;
	private int isShare = 0;
	String shareUrl;
	String shareTitle;
	String shareIcon;
	String shareContent;
	String imageUrl;
	Button closeButton;
	private TextView titleText;
	/**
	 * Order matters here: isShare and the share fields are read before initViews, which uses
	 * isShare to decide whether the share button shows. initViews must also run before the later
	 * shareButton listener call, because it is what assigns shareButton.
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.h5_layout);
		webView = (BridgeWebView) findViewById(R.id.web_view);
		WebSettings webSetting = webView.getSettings();
		webView.getSettings().setAppCacheEnabled(false);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebChromeClient(new PageChromeClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webSetting.setJavaScriptEnabled(true);
		/******************* 支持H5的本地储存 ******************************/
        // 启用数据库
        webSetting.setDatabaseEnabled(true);
        // getDir creates the private "database" directory if it is absent, and its path becomes
        // the web storage database location.
        String dir = this.getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        webSetting.setDatabasePath(dir);
		/******************* 支持H5的本地储存 ******************************/
		Intent intent = getIntent();
		url = intent.getStringExtra("url");

		// A missing url extra loads nothing. The phone number is appended only when the URL
		// already has a query and CusPhone is non-empty, so "p?x=1" with phone "123" becomes
		// "p?x=1&userphone=123". A URL without "?" is loaded unchanged.
		if (url != null) {
			if (url.contains("?")
					&& !preferences.getString("CusPhone", "").equals("")) {
				url += ("&userphone=" + preferences.getString("CusPhone",
						""));
			}
			webView.loadUrl(url);
		}
		isShare = intent.getIntExtra("is_share", 0);

		// Only the value 1 fills the share fields. The share URL is the same url extra with the
		// same phone suffix rule applied.
		if (isShare == 1) {
			shareUrl = intent.getStringExtra("url");
			if (shareUrl != null && shareUrl.contains("?")
					&& !preferences.getString("CusPhone", "").equals("")) {
				shareUrl += ("&userphone=" + preferences.getString(
						"CusPhone", ""));
			}
			shareTitle = intent.getStringExtra("share_title");
			shareContent = intent.getStringExtra("share_content");
			shareIcon = intent.getStringExtra("share_icon");
		}
		initViews();
		webView.setWebViewClient(new PushH5WebViewClient(this));

		webView.setDefaultHandler(new PushH5JsHandler(this));

		webView.registerHandler("getUserPhone", new PushH5JsBridgeHandler(this));

		webView.registerHandler("createOrder", new PushH5BridgeAdapter(this));

		webView.registerHandler("pageJump", new PushH5BridgeListener(this));

		webView.registerHandler("shareAction", new PushH5BridgeCallback(this));

		// This replaces the share listener set in initViews, so share taps go to
		// PushH5ShareNewClickListener.
		shareButton.setOnClickListener(new PushH5ShareNewClickListener(this));

		webView.registerHandler("hideShareButton", new PushH5JsDelegate(this));
		

		 webView.registerHandler("shareImageUrl", new PushH5JsNotifier(this));
	}

	/**
	 * 获取js返回的数据
	 */
	public class InJavaScriptLocalObj {
		PushH5Activity activity;

		/**
		 * Keeps the first src found among the img tags of the given HTML as the share image. When
		 * none is found, imageUrl keeps its previous value.
		 */
		@JavascriptInterface
		public void showSource(String html) {
			List<String> srcList = StringUtil.extractShareImages(html, "img", "src");
			if(srcList != null && srcList.size() > 0) {
				activity.imageUrl = srcList.get(0);
			}
		}

	}

	TextView shareButton;

	private void initViews() {
		Button backButton = (Button) findViewById(R.id.integral_back_text);
		closeButton = (Button) findViewById(R.id.integral_close);
		titleText = (TextView) findViewById(R.id.title_text_h5);
		titleText.setText("");
		shareButton = (TextView) findViewById(R.id.submit_text);
		shareButton.setText("分享");
		if (isShare == 0) {
			shareButton.setVisibility(View.GONE);
		} else {
			shareButton.setVisibility(View.VISIBLE);
		}
		backButton.setOnClickListener(new PushH5BackClickListener(this));
		shareButton.setOnClickListener(new PushH5ShareClickListener(this));
		closeButton.setOnClickListener(new PushH5CloseClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key steps back through the web history while there is any; otherwise the
		// default key handling applies.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The view is removed from its parent layout before destroy, so the layout no longer holds
		// a destroyed view.
		if (webView != null) {
			LinearLayout parent = (LinearLayout) findViewById(R.id.webparent);
			parent.removeView(webView);
			webView.removeAllViews();
			webView.destroy();
		}
		// createInstance has to come before getInstance. Session cookies are then removed so they
		// do not carry over to later web views.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();
	}

	@Override
	protected boolean handleBack() {
		// Unlike onKeyDown, this finishes the activity when there is no history. It returns false
		// in both branches.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			PushH5Activity.this.finish();
		}
		return false;
	}

	class PageChromeClient extends WebChromeClient {
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,
				GeolocationPermissions.Callback callback) {
			super.onGeolocationPermissionsShowPrompt(origin, callback);
			// The permission answer is left to GeolocationPrompt, which gets the origin and the
			// callback it must reply through.
			GeolocationPrompt.ask(PushH5Activity.this, origin, callback);
		}
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// The loaded page's title replaces the empty title set in initViews.
			titleText.setText(title);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK) {
			Intent intent = new Intent(PushH5Activity.this, PostOrderActivity.class);
			// The cast selects the Serializable overload of putExtra, so the extra is present but
			// holds null.
			intent.putExtra("DrvModel", (Serializable) null);
			startActivity(intent);
		}
	}
}
