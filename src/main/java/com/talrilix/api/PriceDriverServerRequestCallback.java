/*
 * Relays the reply to PriceApi.loadPriceDriverServer to its PriceDriverServerCallback. The body is
 * parsed by AnalyzeResponse into a PriceDriverServerResponse, with the type supplied by
 * PriceDriverServerTypeToken. The result goes to onSuccess when the server flags success;
 * otherwise the server's error text goes to onFailure. Cancellation and errors pass the exception
 * message.
 */
package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;
import com.talrilix.okhttp.response.PriceDriverServerResponse;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class PriceDriverServerRequestCallback implements CommonCallback<String> {

    final PriceApi priceApi;

    PriceDriverServerRequestCallback(PriceApi priceapi, PriceApi.PriceDriverServerCallback priceserverrequestcallback) {
        priceApi = priceapi;
        l = priceserverrequestcallback;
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
        // The token is built per reply only to give the parser the response type.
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
