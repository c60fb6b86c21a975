/*
 * Turns the reply to the unused-discount request into calls on DiscountApi.DiscountUnusedCallback.
 * The reply is parsed as one DiscountUnusedResponse object through a Gson type token. The success
 * flag decides between passing that object on and passing the error text. Cancels and errors also
 * end in onFailure.
 */
package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;
import com.talrilix.okhttp.response.DiscountUnusedResponse;

import org.xutils.common.Callback;

class DiscountUnusedListener implements Callback.CommonCallback<String> {

    final DiscountApi owner;
    private final DiscountApi.DiscountUnusedCallback callback;

    DiscountUnusedListener(DiscountApi owner, DiscountApi.DiscountUnusedCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCancelled(Callback.CancelledException ex) {
        // Concatenation keeps a null message loggable. The callback receives the raw message,
        // which may be null.
        Log.d("ad", ex.getMessage() + "");
        this.callback.onFailure(ex.getMessage());
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.d("ad", ex.getMessage() + "");
        this.callback.onFailure(ex.getMessage());
    }

    @Override
    public void onFinished() {
        Log.d("ad", "onFinished");
    }

    @Override
    public void onSuccess(String result) {
        ResponseData response = AnalyzeResponse.analyzeResponseForObject(result, new DiscountUnusedTypeToken(this).getType());
        if (response.isIsSuccess()) {
            // This cast is checked at run time: a result of another type throws ClassCastException
            // here. A null result passes the cast and reaches onSuccess as null.
            DiscountUnusedResponse model = (DiscountUnusedResponse) response.getResult();
            this.callback.onSuccess(model);
        } else {
            this.callback.onFailure(response.getErrorMsg());
        }
    }
}
