/*
 * Relays the reply to AppApi.checkProgramUpdate to its ProgramVersionCallback. The reply string is
 * parsed by AnalyzeResponse into a ProgramVersionModel. The model goes to onSuccess when the
 * server flags success; otherwise the server's error text goes to onFailure. Unlike the sibling
 * callbacks, it builds its type token inline instead of through a named subclass.
 */
package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;
import com.talrilix.okhttp.model.ProgramVersionModel;
import com.google.gson.reflect.TypeToken;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * Forwards update-check results to ProgramVersionCallback. Both error overloads report
 * getMessage(), and onFinished() only logs.
 */
class ProgramUpdateRequestCallback implements CommonCallback<String> {

    final AppApi appApi;

    ProgramUpdateRequestCallback(AppApi appapi,
                                 AppApi.ProgramVersionCallback programversioncallback) {
        appApi = appapi;
        l = programversioncallback;
    }

    public void onCancelled(CancelledException error) {
        Log.d("ad", (new StringBuilder()).append(error.getMessage()).toString());
        // getMessage() may be null, so onFailure can receive null.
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
        // The empty anonymous subclass is what lets Gson's TypeToken keep ProgramVersionModel past
        // type erasure; a plain new TypeToken<ProgramVersionModel>() would not compile, since the
        // constructor is protected.
        ResponseData responsedata = AnalyzeResponse.analyzeResponseForObject(s, new TypeToken<ProgramVersionModel>() {}.getType());
        // A false flag means the server answered but refused the request.
        if (responsedata.isIsSuccess()) {
            ProgramVersionModel programversionmodel = (ProgramVersionModel) responsedata.getResult();
            l.onSuccess(programversionmodel);
        } else {
            l.onFailure(responsedata.getErrorMsg());
        }
    }

    private final AppApi.ProgramVersionCallback l;
}
