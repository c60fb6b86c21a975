/*
 * Turns the reply to the discount-use request into a yes-or-error answer on
 * DiscountApi.DiscountUseCallback. The reply is parsed through a Gson type token only to read its
 * success flag. Cancellations and errors also go to onFailure with their exception message.
 */
package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;

import org.xutils.common.Callback;

class DiscountUseListener implements Callback.CommonCallback<String> {

    final DiscountApi owner;
    private final DiscountApi.DiscountUseCallback callback;

    DiscountUseListener(DiscountApi owner, DiscountApi.DiscountUseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCancelled(Callback.CancelledException ex) {
        // Appending an empty string logs a null message as "null". The callback gets the raw,
        // possibly null, message.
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
        ResponseData response = AnalyzeResponse.analyzeResponseForObject(result, new DiscountUseTypeToken(this).getType());
        if (response.isIsSuccess()) {
            // The parsed result is not read. onResult is only ever given true, and every failure
            // goes through onFailure instead.
            this.callback.onResult(true);
        } else {
            this.callback.onFailure(response.getErrorMsg());
        }
    }
}
