package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;
import com.talrilix.okhttp.model.ProgramVersionModel;

import c.b.b.a_2.c_2;
import c.b.b.a_2.d;

/**
 * Forwards update-check results to ProgramVersionCallback. Both error overloads report
 * getMessage(), and a() only logs.
 */
class ProgramUpdateRequestCallback implements d<String> {

    final AppApi appApi;

    ProgramUpdateRequestCallback(AppApi appapi,
                                 AppApi.ProgramVersionCallback programversioncallback) {
        appApi = appapi;
        l = programversioncallback;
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
        ResponseData responsedata = AnalyzeResponse.analyzeResponseForObject(s, (new DriverSimpleInfoTypeToken(this)).getType());
        // Only the isIsSuccess flag decides the branch. A response flagged unsuccessful reaches
        // onFailure with getErrorMsg().
        if (responsedata.isIsSuccess()) {
            ProgramVersionModel programversionmodel = (ProgramVersionModel) responsedata.getResult();
            l.onSuccess(programversionmodel);
        } else {
            l.onFailure(responsedata.getErrorMsg());
        }
    }

    private final AppApi.ProgramVersionCallback l;
}
