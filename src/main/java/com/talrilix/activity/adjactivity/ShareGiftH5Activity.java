/*
 * Hosts a share-gift H5 page in a WebView, with the CustomerIdAES value and a masked phone in its
 * URL, and offers sharing by SMS or through ShareSDK. shareToPlatform shows loading and loads the
 * share image before WechatShareImageListener takes over; ShareActionListener turns platform
 * results into handler messages, and reportShare posts the outcome to the server.
 */
package com.talrilix.activity.adjactivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.talrilix.R;
import com.talrilix.activity.AdjBaseActivity;
import com.talrilix.business.ShareCallCackRequest;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.uimodel.ShareGiftUIModel;

import java.util.HashMap;

public class ShareGiftH5Activity extends AdjBaseActivity {

    private Button backButton;
    TextView titleText;
    private WebView webView;

    /**
     * Share channel sent by reportShare; it stays 0 until something sets it.
     */
    int shareWay = 0;
    /**
     * Must be set before reportShare runs, which reads its description.
     */
    ShareGiftUIModel shareModel;
    private Handler handler = new ShareResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_gift_h5);

        ShareSDK.initSDK(getApplicationContext());	// 第三方分享组件初始化

        bindViews();
        loadWebPage();
        bindListeners();
    }

    private void bindViews() {
        backButton = (Button) findViewById(R.id.btn_title_back);
        titleText = (TextView) findViewById(R.id.text_title_content);
        webView = (WebView) findViewById(R.id.webview);
    }

    /**
     * 加载h5页面
     */
    private void loadWebPage() {
        WebSettings setting = webView.getSettings();
        // JavaScript is enabled for the H5 page; saved form data and passwords are turned off.
        setting.setJavaScriptEnabled(true);
        setting.setSaveFormData(false);
        setting.setSavePassword(false);
        setting.setSupportZoom(false);
        setting.setAppCacheEnabled(false);
        // LOAD_NO_CACHE makes every load fetch from the network.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        String phoneNumber = prefs.getString("CusPhone", "");
        // A stored phone shorter than 11 characters, including the empty default, is sent as an
        // empty value. For example, "12345678901" becomes "123****8901".
        String encryptedPhone = "";
        if (phoneNumber.length() >= 11) {
            String phoneStart = phoneNumber.substring(0, 3);
            String phoneEnd = phoneNumber.substring(7, 11);
            encryptedPhone = phoneStart + "****" + phoneEnd;
        }

        // url 是 H5页面的地址
        // code 是加密后的用户ID
        // phone 是脱敏后的用户手机号码
		String url = "https://wx.gift-share.example/Activities/fxyl/index.html?code=%s&phone=%s";
        // Both %s slots are filled in order: the CustomerIdAES preference, empty if unset, then
        // the masked phone.
        String targetUrl = String.format(url, prefs.getString("CustomerIdAES", ""), encryptedPhone);

        webView.loadUrl(targetUrl);
    }

    private void bindListeners() {
        webView.setWebViewClient(new ShareWebViewClient(this));
        backButton.setOnClickListener(new ShareGiftCloseListener(this));
    }

    /**
     * 通过短信分享
     */
    final void shareBySms(ShareGiftUIModel shareGiftUIModel) {
        // Builds "title:desc url", e.g. title "Gift" and desc "Free" give "Gift:Free " plus the
        // URL.
        String smsBody = shareGiftUIModel.getTitle() + ":" +
                shareGiftUIModel.getDesc() + " " +
                shareGiftUIModel.getUrl();
        // An "smsto:" URI with no number opens the SMS composer without a recipient, prefilled
        // through the "sms_body" extra.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", smsBody);
        startActivity(intent);
    }

    /**
     * 加载分享图片后分享到第三方平台
     */
    final void shareToPlatform(int shareWay, ShareGiftUIModel shareGiftUIModel) {
        // The loading indicator shown here is cleared by hideLoading in onResume when the activity
        // returns to the foreground.
        showLoading();
        // The shareWay parameter, not the field, is passed on with the model to the image
        // listener.
        imageLoader.loadImage(shareGiftUIModel.getImg(), new WechatShareImageListener(this, shareWay, shareGiftUIModel));
    }

    /**
     * 保存分享信息 （成功，失败）
     */
    final void reportShare() {
        ShareCallCackRequest request = new ShareCallCackRequest();
        request.getD().setCustomerId(prefs.getString("CustomerId", ""));
        request.getD().setShareContent(shareModel.getDesc());
        request.getD().setShareType(1);
        request.getD().setShareWay(shareWay);
        BusinessHttpClient.getInstance().requestAsync(ShareGiftH5Activity.this, request, new ShareGiftActionListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's history first and closes the activity only when there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            this.finish();
        }
    }

    // ---- 第三方分享组件
    @Override
    protected void onDestroy() {
        ShareSDK.stopSDK(getApplicationContext());
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        hideLoading();
        super.onResume();
    }

    /**
     * 第三方组件分享结果回调
     */
    class ShareActionListener implements PlatformActionListener {

        @Override
        public void onCancel(Platform platform, int action) {
            // Codes posted to the handler: 1 complete, 2 error, 3 cancel.
            handler.sendEmptyMessage(3);
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            // Errors carry the platform action in arg2 and the Throwable in obj.
            Message msg = new Message();
            msg.what = 2;
            msg.arg2 = action;
            msg.obj = throwable;
            handler.sendMessage(msg);
        }
    }
}
