package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;
import com.talrilix.okhttp.response.PriceDriverServerResponse;

import c.b.b.a_2.c_2;
import c.b.b.a_2.d;

/**
 * Adapter for PriceDriverServerCallback. Its result type lives in the response package rather than
 * model, but the handling matches the other price callbacks.
 */
class PriceDriverServerRequestCallback implements d<String> {

    final PriceApi priceApi;

    PriceDriverServerRequestCallback(PriceApi priceapi, PriceApi.PriceDriverServerCallback priceserverrequestcallback) {
        priceApi = priceapi;
        l = priceserverrequestcallback;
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
        // Success passes the cast PriceDriverServerResponse to onSuccess. A response flagged
        // unsuccessful passes getErrorMsg() to onFailure.
        ResponseData responsedata = AnalyzeResponse.analyzeResponseForObject(s, (new PriceDriverServerTypeToken(this)).getType());
        if (responsedata.isIsSuccess()) {
            PriceDriverServerResponse priceserverresponse = (PriceDriverServerResponse) responsedata.getResult();
            l.onSuccess(priceserverresponse);
        } else {
            l.onFailure(responsedata.getErrorMsg());
        }
    }

    private final PriceApi.PriceDriverServerCallback l;
}
