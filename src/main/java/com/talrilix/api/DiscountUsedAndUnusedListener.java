/*
 * Turns the reply to the combined used-and-unused discount request into calls on
 * DiscountApi.DiscountUsedAndUnusedCallback. The reply is parsed as one
 * DiscountUsedAndUnusedResponse through a Gson type token. The success flag then picks onSuccess
 * with that object or onFailure with the error text. Cancel and error also become onFailure.
 */
package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;
import com.talrilix.okhttp.response.DiscountUsedAndUnusedResponse;

import org.xutils.common.Callback;

class DiscountUsedAndUnusedListener implements Callback.CommonCallback<String> {

    final DiscountApi owner;
    private final DiscountApi.DiscountUsedAndUnusedCallback callback;

    DiscountUsedAndUnusedListener(DiscountApi owner, DiscountApi.DiscountUsedAndUnusedCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCancelled(Callback.CancelledException ex) {
        // The empty-string concatenation keeps a null message printable. The callback still gets
        // the raw message.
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
        ResponseData response = AnalyzeResponse.analyzeResponseForObject(result, new DiscountUsedAndUnusedTypeToken(this).getType());
        if (response.isIsSuccess()) {
            // This run-time checked cast throws ClassCastException for a result of another type. A
            // null result is passed on as null.
            DiscountUsedAndUnusedResponse r = (DiscountUsedAndUnusedResponse) response.getResult();
            this.callback.onSuccess(r);
        } else {
            this.callback.onFailure(response.getErrorMsg());
        }
    }
}
