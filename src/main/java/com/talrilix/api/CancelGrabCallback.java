/*
 * Relays the reply to an order cancel request posted by OrderApi to its CancelGrabListener. The
 * reply string is parsed by AnalyzeResponse into an OrderCancelGrabModel, with the type supplied
 * by CancelGrabTypeToken. A successful response hands the model on, and a refused one hands on the
 * server's error text. onFinished() only logs.
 */
package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;
import com.talrilix.okhttp.model.OrderCancelGrabModel;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * Adapts results to OrderApi.CancelGrabListener. Both error overloads report getMessage() as a
 * failure, and onSuccess(String) parses the response and dispatches it.
 */
class CancelGrabCallback implements CommonCallback<String> {

    final OrderApi orderApi;

    CancelGrabCallback(OrderApi orderapi, OrderApi.CancelGrabListener listener) {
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
        // The type token exists only to give the parser the generic type OrderCancelGrabModel.
        ResponseData responsedata = AnalyzeResponse.analyzeResponseForObject(s, (new CancelGrabTypeToken(this)).getType());
        if (responsedata.isIsSuccess()) {
            // The cast holds because the parser built the result from that type token; it is only
            // reached when the server flags success.
            OrderCancelGrabModel ordercancelgrabmodel = (OrderCancelGrabModel) responsedata.getResult();
            l.onSuccess(ordercancelgrabmodel);
        } else {
            l.onFailure(responsedata.getErrorMsg());
        }
    }

    private final OrderApi.CancelGrabListener l;

}
