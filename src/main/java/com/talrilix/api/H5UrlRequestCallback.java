/*
 * Relays the reply to AppApi.loadH5Url to its H5UrlCallback. The body is parsed into an H5UrlModel
 * through AnalyzeResponse and H5UrlTypeToken. The model is passed on when the server flags
 * success, and the server's error text otherwise. Cancellation and transport errors pass the
 * exception message.
 */
package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;
import com.talrilix.okhttp.model.H5UrlModel;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class H5UrlRequestCallback implements CommonCallback<String> {

    final AppApi appApi;

    H5UrlRequestCallback(AppApi appapi, AppApi.H5UrlCallback h5urlcallback) {
        appApi = appapi;
        l = h5urlcallback;
    }

    public void onCancelled(CancelledException error) {
        Log.d("ad", (new StringBuilder()).append(error.getMessage()).toString());
        l.onFailure(error.getMessage());
    }

    public void onError(Throwable throwable, boolean flag) {
        Log.d("ad", (new StringBuilder()).append(throwable.getMessage()).toString());
        l.onFailure(throwable.getMessage());
    }

    public void onFinished() {
        Log.d("ad", "onFinished");
    }

    public void onSuccess(String s) {
        // The token only supplies the generic type H5UrlModel to the parser.
        ResponseData responsedata = AnalyzeResponse.analyzeResponseForObject(s, (new H5UrlTypeToken(this)).getType());
        if (responsedata.isIsSuccess()) {
            H5UrlModel h5urlmodel = (H5UrlModel) responsedata.getResult();
            l.onSuccess(h5urlmodel);
        } else {
            l.onFailure(responsedata.getErrorMsg());
        }
    }

    private final AppApi.H5UrlCallback l;
}
