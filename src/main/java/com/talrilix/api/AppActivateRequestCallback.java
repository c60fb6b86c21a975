package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;
import com.talrilix.okhttp.model.AppActivateModel;

import c.b.b.a_2.c_2;
import c.b.b.a_2.d;

/**
 * Forwards activation results to AppActivateCallback. Each overload except a() ends in exactly one
 * listener call.
 */
class AppActivateRequestCallback implements d<String> {

    final AppApi appApi;

    AppActivateRequestCallback(AppApi appapi,
                               AppApi.AppActivateCallback appactivatecallback) {
        appApi = appapi;
        l = appactivatecallback;
    }

    public void a(c_2 error) {
        Log.d("ad", (new StringBuilder()).append(error.getMessage()).toString());
        l.onFailure(error.getMessage());
    }

    public void a(Throwable throwable, boolean flag) {
        Log.d("ad", (new StringBuilder()).append(throwable.getMessage()).toString());
        l.onFailure(throwable.getMessage());
    }

    public void a() {
        Log.d("ad", "onFinished");
    }

    public void a(String s) {
        // Parsed as AppActivateModel. Success passes the cast result, and failure passes the
        // message from getErrorMsg().
        ResponseData responsedata = AnalyzeResponse.analyzeResponseForObject(s, (new AppActivateTypeToken(this)).getType());
        if (responsedata.isIsSuccess()) {
            AppActivateModel appactivatemodel = (AppActivateModel) responsedata.getResult();
            l.onSuccess(appactivatemodel);
        } else {
            l.onFailure(responsedata.getErrorMsg());
        }
    }

    private final AppApi.AppActivateCallback l;
}
