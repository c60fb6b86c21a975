package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;
import com.talrilix.okhttp.model.FeeAboutModel;

import c.b.b.a_2.c_2;
import c.b.b.a_2.d;

/**
 * Forwards results to FeeAboutCallback. Every overload except a() ends in exactly one listener
 * call.
 */
class FeeAboutRequestCallback implements d<String> {

    final PriceApi priceApi;

    FeeAboutRequestCallback(PriceApi priceapi, PriceApi.FeeAboutCallback feeaboutcallback) {
        priceApi = priceapi;
        l = feeaboutcallback;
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
        // Parsed as FeeAboutModel. On failure only getErrorMsg() reaches the listener, not the raw
        // string.
        ResponseData responsedata = AnalyzeResponse.analyzeResponseForObject(s, (new FeeAboutTypeToken(this)).getType());
        if (responsedata.isIsSuccess()) {
            FeeAboutModel feeaboutmodel = (FeeAboutModel) responsedata.getResult();
            l.onSuccess(feeaboutmodel);
        } else {
            l.onFailure(responsedata.getErrorMsg());
        }
    }

    private final PriceApi.FeeAboutCallback l;
}
