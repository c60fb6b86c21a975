package com.talrilix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talrilix.R;
import com.talrilix.api.ShareGiftApi;
import com.talrilix.widget.ToastUtil;
import com.talrilix.okhttp.base.ResponseError;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.uimodel.ShareGiftUIModel;
import com.talrilix.widget.TitleBarView;
import com.b.a.b.a.b;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * 分享有礼H5界面
 */
public class ShareGiftH5Activity extends AdjBaseActivity
{

    private TitleBarView titleBar;
    private WebView webView;

    // 分享信息
    private ShareGiftUIModel shareModel;
    // 分享类型，1：微信好友，2：朋友圈，3：短信
    private int shareType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_gift_h5);

        // Paired with stopSDK in onDestroy.
        ShareSDK.initSDK(getApplicationContext());

        initViews();
        initWebView();
        initListeners();
    }

    private void initViews()
    {
        // 标题
        titleBar = (TitleBarView) this.findViewById(R.id.titlebar_more);
        webView = (WebView) this.findViewById(R.id.webview);

    }

    private void initWebView()
    {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Points the WebView's application cache at the app's own cache directory.
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);

        // 拼接URL
        String phone = prefs.getString("CusPhone", "");
        // Masks the middle digits of an 11-digit number: "12345678901" becomes "123****8901";
        // shorter numbers are sent unmasked.
        if (phone.length() >= 11)
        {
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        String shareUrl = prefs.getString("shareUrl", "http://wx.app.example/Activities/fxyl/index.html");
        // Appends code and phone as the query string of the configured or default share page.
        shareUrl += "?code=" + prefs.getString("CustomerIdAES", "") + "&phone=" + phone;

        webView.loadUrl(shareUrl);
    }

    private void initListeners()
    {
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // 从url中解析出shareModel
                String decodeUrl = URLDecoder.decode(url);
                String[] arr = decodeUrl.split("json=");
                String jsonStr = "";
                if (arr.length == 2)
                {
                    jsonStr = arr[1];
                }

                // json转成实体类
                Type type = new TypeToken<ShareGiftUIModel>()
                {
                }.getType();
                Gson gson = new Gson();
                Object res = gson.fromJson(jsonStr, type);
                // Runs for every intercepted URL, so shareModel is replaced on each navigation,
                // not only on share links.
                shareModel = (ShareGiftUIModel) res;

                // 微信好友
                if (url.contains("talrilix://share/wx-friend"))
                {
                    shareType = 1;
                    shareToWechat(1, shareModel);
                }
                // 微信朋友圈
                else if (url.contains("talrilix://share/wx-circle"))
                {
                    shareType = 2;
                    shareToWechat(2, shareModel);
                }
                // 发短信
                else if (url.contains("talrilix://share/sms"))
                {
                    shareType = 3;
                    shareBySms(shareModel);
                }
                else
                {
                    // False lets the WebView load ordinary links itself; true below consumes the
                    // custom share link.
                    return false;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                // Shows the loaded page's own title in the title bar.
                titleBar.setBarTitle(view.getTitle());
            }
        });

        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener()
        {

            @Override
            public void onRightClick()
            {
            }

            @Override
            public void onBackClick()
            {
                ShareGiftH5Activity.this.finish();
            }
        });
    }

    // 短信分享
    private void shareBySms(ShareGiftUIModel model)
    {
        // Builds "title:desc url", e.g. title "Gift", desc "Join" and url "U" give "Gift:Join U".
        String content = model.getTitle() + ":" + model.getDesc() + " " + model.getUrl();

        // "smsto:" with no number lets the user choose a recipient, with the text prefilled
        // through "sms_body".
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", content);
        startActivity(intent);
    }

    // 微信分享
    private void shareToWechat(final int type, final ShareGiftUIModel model)
    {
        // Hidden again by handler when ShareSDK reports an outcome, or by onResume when the user
        // returns.
        this.showLoading();
        imageLoader.a(model.getImg(), new com.b.a.b.f.a_2()
        {
            @Override
            public void a(String imageUri, View view)
            {

            }

            // The overload with a failReason parameter builds the same share with null image data,
            // so the share still goes out without a picture; type 1 targets WeChat friends and 2
            // WeChat Moments.
            @Override
            public void a(String imageUri, View view, b failReason)
            {
                // 微信好友
                if (type == 1)
                {
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    wechat.setPlatformActionListener(new ShareActionListener());
                    Wechat.ShareParams params = new Wechat.ShareParams();
                    params.setTitle(model.getTitle());
                    params.setText(model.getDesc());
                    params.setImageData(null);
                    params.setUrl(model.getUrl());
                    params.setShareType(4);
                    wechat.share(params);
                }
                // 微信朋友圈
                else if (type == 2)
                {
                    Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                    wechatMoments.setPlatformActionListener(new ShareActionListener());
                    WechatMoments.ShareParams params = new WechatMoments.ShareParams();
                    params.setTitle(model.getTitle());
                    params.setText(model.getDesc());
                    params.setImageData(null);
                    params.setUrl(model.getUrl());
                    params.setShareType(4);
                    wechatMoments.share(params);
                }
            }

            @Override
            public void a(String imageUri, View view, Bitmap loadedImage)
            {
                // The overload that receives a Bitmap attaches it as the share image; otherwise
                // the parameters match the failure path.
                if (type == 1)
                {
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    wechat.setPlatformActionListener(new ShareActionListener());
                    Wechat.ShareParams params = new Wechat.ShareParams();
                    params.setTitle(model.getTitle());
                    params.setText(model.getDesc());
                    params.setImageData(loadedImage);
                    params.setUrl(model.getUrl());
                    params.setShareType(4);
                    wechat.share(params);
                }
                else if (type == 2)
                {
                    Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                    wechatMoments.setPlatformActionListener(new ShareActionListener());
                    WechatMoments.ShareParams params = new WechatMoments.ShareParams();
                    params.setTitle(model.getTitle());
                    params.setText(model.getDesc());
                    params.setImageData(loadedImage);
                    params.setUrl(model.getUrl());
                    params.setShareType(4);
                    wechatMoments.share(params);
                }
            }

            @Override
            public void b(String imageUri, View view)
            {

            }
        });
    }

    private void recordShare()
    {
        ShareGiftApi api = new ShareGiftApi();
        // Reports the description and channel of the last share; both callbacks are empty, so the
        // result is ignored.
        api.sendShareRecord(this, prefs, shareModel.getDesc(), shareType, new ResponseResultCallBack()
        {
            @Override
            public void success(Object obj)
            {
            }

            @Override
            public void failed(ResponseError error)
            {
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // Back steps through the page history before closing the screen.
        if (webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            this.finish();
        }
    }

    @Override
    protected void onDestroy()
    {
        ShareSDK.stopSDK(getApplicationContext());
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        // Clears a loading indicator left by shareToWechat when the user returns from another app
        // before any result message arrives.
        this.hideLoading();
        super.onResume();
    }
    
    /**
     * 分享结果回调
     */
    class ShareActionListener implements PlatformActionListener
    {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res)
        {
            // What codes for handler: 1 success, 2 error, 3 cancel.
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onError(Platform platform, int action, Throwable t)
        {
            // The throwable travels in obj so handler can pick a message from its class name.
            Message msg = new Message();
            msg.what = 2;
            msg.arg2 = action;
            msg.obj = t;
            handler.sendMessage(msg);
        }

        @Override
        public void onCancel(Platform platform, int action)
        {
            handler.sendEmptyMessage(3);
        }
    }

    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Every outcome clears the loading indicator first.
            ShareGiftH5Activity.this.hideLoading();
            switch (msg.what)
            {
                case 1:
                    MobclickAgent.onEvent(ShareGiftH5Activity.this, "sharesuccess");
                    ToastUtil.showToast(ShareGiftH5Activity.this, "恭喜，分享成功!");
                    // Only a successful share is logged as an analytics event and reported to the
                    // server.
                    recordShare();
                    break;
                case 2:
                    String text = "抱歉，分享失败!";
                    Throwable t = (Throwable) msg.obj;
                    // Exceptions are matched by simple class name; both WeChat cases show the same
                    // string resource, and any other error keeps the generic text.
                    if ("WechatClientNotExistException".equals(t.getClass().getSimpleName()))
                    {
                        text = ShareGiftH5Activity.this.getString(R.string.wechat_client_inavailable);
                    }
                    else if ("WechatTimelineNotSupportedException".equals(t.getClass().getSimpleName()))
                    {
                        text = ShareGiftH5Activity.this.getString(R.string.wechat_client_inavailable);
                    }
                    ToastUtil.showToast(ShareGiftH5Activity.this, text);
                    break;
                case 3:
                    ToastUtil.showToast(ShareGiftH5Activity.this, "您取消了分享！");
                    break;
            }
        }
    };
}
