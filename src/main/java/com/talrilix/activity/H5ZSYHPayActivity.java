/*
 * Loads a payment page, given by the Intent's "url" extra, in a WebView with JavaScript on and
 * form saving, password saving and zoom off, after wiping every stored cookie. The page title is
 * copied into the title bar as it arrives, and the back button simply finishes the activity.
 */
package com.talrilix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.talrilix.R;

public class H5ZSYHPayActivity extends Activity {


	WebView webView;
	TextView titleText;
	private Button backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.h5_zsyh_pay);
		String loadurl = getIntent().getStringExtra("url");
		webView = (WebView) findViewById(R.id.webview);
		titleText = (TextView) findViewById(R.id.title_text_h5);
		backButton =  (Button) findViewById(R.id.integral_back_text);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
		webSettings.setSupportZoom(false);
		clearCookiesAndLoad(loadurl);
        Log.d("webLog",""+loadurl);
		// The bank's page client: its link back to the merchant closes this screen, its keyboard
		// calls go to the bank's keyboard, other links open inside this WebView.
		webView.setWebViewClient(new ZsyhPayWebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Guards against a layout without this title view, where findViewById returned
				// null.
				if (titleText != null) {
					titleText.setText(title);
				}
			}

		});
		backButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void clearCookiesAndLoad(String loadurl) {
        try {
            // createInstance must come before CookieSyncManager.getInstance, which otherwise
            // throws; any exception here is swallowed so the page still loads, possibly with old
            // cookies.
            CookieSyncManager.createInstance(getApplicationContext());
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
        }
        // Loading comes after the wipe, so when clearing succeeded the request starts without
        // cookies from earlier sessions.
        webView.loadUrl(loadurl);
    }
}
