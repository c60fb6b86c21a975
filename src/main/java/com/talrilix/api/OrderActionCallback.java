/*
 * Relays the reply to an order request from OrderApi to its CancelNormalListener. Unlike
 * CancelGrabCallback, onSuccess hands on the whole ResponseData rather than the parsed model, so
 * the listener must call getResult() itself. Failures carry the server's error text or the
 * exception message.
 */
package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class OrderActionCallback implements CommonCallback<String> {

    OrderActionCallback(OrderApi orderapi, OrderApi.CancelNormalListener listener) {
        orderApi = orderapi;
        l = listener;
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
        // The reply is parsed through OrderActionTypeToken, so the result inside is an
        // OrderCancelGrabModel.
        ResponseData responsedata = AnalyzeResponse.analyzeResponseForObject(s, (new OrderActionTypeToken(this)).getType());
        if (responsedata.isIsSuccess()) {
            // The listener receives the wrapper, not the model.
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
