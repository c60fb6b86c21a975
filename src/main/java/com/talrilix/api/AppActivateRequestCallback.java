/*
 * Receives the xUtils reply to the activation request posted by AppApi.activateApp and turns it
 * into AppActivateCallback calls. onSuccess parses the JSON string through AnalyzeResponse, using
 * the AppActivateModel type captured by AppActivateTypeToken. It then reports either the model or
 * the server's error message. Cancellation and transport errors report the exception's message
 * instead.
 */
package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;
import com.talrilix.okhttp.model.AppActivateModel;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * Forwards activation results to AppActivateCallback. Each method except onFinished() ends in exactly one
 * listener call.
 */
class AppActivateRequestCallback implements CommonCallback<String> {

    final AppApi appApi;

    AppActivateRequestCallback(AppApi appapi,
                               AppApi.AppActivateCallback appactivatecallback) {
        appApi = appapi;
        l = appactivatecallback;
    }

    public void onCancelled(CancelledException error) {
        Log.d("ad", (new StringBuilder()).append(error.getMessage()).toString());
        // getMessage() may be null, so the listener's onFailure can receive null.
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
        // The type token is built per reply only to hand the generic type AppActivateModel to the
        // parser.
        ResponseData responsedata = AnalyzeResponse.analyzeResponseForObject(s, (new AppActivateTypeToken(this)).getType());
        // A false flag means the server answered but refused; its error text goes to onFailure.
        if (responsedata.isIsSuccess()) {
            AppActivateModel appactivatemodel = (AppActivateModel) responsedata.getResult();
            l.onSuccess(appactivatemodel);
        } else {
            l.onFailure(responsedata.getErrorMsg());
        }
    }

    private final AppApi.AppActivateCallback l;
}
