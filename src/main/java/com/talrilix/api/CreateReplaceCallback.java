/*
 * Converts the string reply of a replacement-order request into calls on an
 * OrderApi.CreateReplaceListener. onSuccess parses through AnalyzeResponse with
 * CreateReplaceTypeToken and casts the result to OrderCreateReplaceModel. Cancellation and errors
 * forward the exception message to onFailure.
 */
package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;
import com.talrilix.okhttp.model.OrderCreateReplaceModel;

import org.xutils.common.Callback;

class CreateReplaceCallback implements Callback.CommonCallback<String> {

    private final OrderApi.CreateReplaceListener listener;

    CreateReplaceCallback(OrderApi.CreateReplaceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
        Log.d("ad", cancelledException.getMessage() + "");
        listener.onFailure(cancelledException.getMessage());
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.d("ad", ex.getMessage() + "");
        listener.onFailure(ex.getMessage());
    }

    @Override
    public void onFinished() {
        Log.d("ad", "onFinished");
    }

    @Override
    public void onSuccess(String result) {
        ResponseData responseData = AnalyzeResponse.analyzeResponseForObject(result, new CreateReplaceTypeToken().getType());
        if (responseData.isIsSuccess()) {
            OrderCreateReplaceModel orderCreateReplaceModel = (OrderCreateReplaceModel) responseData.getResult();
            listener.onSuccess(orderCreateReplaceModel);
        } else {
            // A reply that parses but reports failure gives the listener the server's error
            // message, not an exception message.
            listener.onFailure(responseData.getErrorMsg());
        }
    }
}
