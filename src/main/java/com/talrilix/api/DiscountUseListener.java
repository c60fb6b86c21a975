package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;

/**
 * Turns the discount use reply into a flag. Success calls onResult(true) and everything else calls
 * onFailure, so onResult never receives false.
 */
class DiscountUseListener implements c.b.b.a_2.d<String> {

    final DiscountApi owner;
    private final DiscountApi.DiscountUseCallback callback;

    DiscountUseListener(DiscountApi owner, DiscountApi.DiscountUseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void a(c.b.b.a_2.c_2 ex) {
        Log.d("ad", ex.getMessage() + "");
        this.callback.onFailure(ex.getMessage());
    }

    @Override
    public void a(Throwable ex, boolean isOnCallback) {
        Log.d("ad", ex.getMessage() + "");
        this.callback.onFailure(ex.getMessage());
    }

    @Override
    public void a() {
        Log.d("ad", "onFinished");
    }

    @Override
    public void a(String result) {
        // Only the success flag is read; the parsed result is discarded.
        ResponseData response = AnalyzeResponse.analyzeResponseForObject(result, new DiscountUseTypeToken(this).getType());
        if (response.isIsSuccess()) {
            this.callback.onResult(true);
        } else {
            this.callback.onFailure(response.getErrorMsg());
        }
    }
}
