package com.talrilix.activity.adjactivity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.net.URLDecoder;

class ShareWebViewClient extends WebViewClient {
    private final ShareGiftH5Activity owner;

    ShareWebViewClient(ShareGiftH5Activity owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String decodedUrl = URLDecoder.decode(url);
        // A URL without exactly one "json=" marker leaves json at its initial value.
        String[] result = decodedUrl.split("json=");
        String json = "";
        if (result.length == 2) {
            json = result[1];
        }
        Type listType = new ShareGiftUITypeToken(this).getType();
        Gson gson = new Gson();
        // shareModel is reassigned on every link, including links that are not share links and
        // load normally.
        owner.shareModel = gson.fromJson(json, listType);

        if(url.contains("talrilix://share/wx-friend")){
            owner.shareWay = 1;
            owner.shareToPlatform(1, owner.shareModel);
        }else if(url.contains("talrilix://share/wx-circle")){
            owner.shareWay = 2;
            owner.shareToPlatform(2, owner.shareModel);
        }else if(url.contains("talrilix://share/sms")){
            owner.shareWay = 3;
            owner.shareBySms(owner.shareModel);
        }else{
            return false;
        }
        // Share links are handled here; any other link loads in the WebView.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {   //网页加载完成
        super.onPageFinished(view, url);
        owner.titleText.setText(view.getTitle());
    }
}
