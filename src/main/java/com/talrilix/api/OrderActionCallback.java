package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;

import c.b.b.a_2.c_2;
import c.b.b.a_2.d;

/**
 * Adapts results for OrderApi.CancelNormalListener. Unlike CancelGrabCallback, on success it
 * passes the whole ResponseData, not the parsed result.
 */
class OrderActionCallback implements d<String> {

    OrderActionCallback(OrderApi orderapi, OrderApi.CancelNormalListener listener) {
        orderApi = orderapi;
        l = listener;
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
        // Parsed with the OrderCancelGrabModel type. Listeners reach that object through
        // getResult() on the ResponseData they receive.
        ResponseData responsedata = AnalyzeResponse.analyzeResponseForObject(s, (new OrderActionTypeToken(this)).getType());
        if (responsedata.isIsSuccess()) {
            l.onSuccess(responsedata);
            return;
        } else {
            l.onFailure(responsedata.getErrorMsg());
            return;
        }
    }

    private final OrderApi.CancelNormalListener l;
    final OrderApi orderApi;
}
