package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;
import com.talrilix.okhttp.response.DiscountUnusedResponse;

/**
 * Reports the unused discount request: error paths and an unsuccessful reply go to onFailure, and
 * the parsed response goes to onSuccess.
 */
class DiscountUnusedListener implements c.b.b.a_2.d<String> {

    final DiscountApi owner;
    private final DiscountApi.DiscountUnusedCallback callback;

    DiscountUnusedListener(DiscountApi owner, DiscountApi.DiscountUnusedCallback callback) {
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
        // Throwable.getMessage may be null; the "" protects only the log line, and onFailure gets
        // the raw value.
        Log.d("ad", ex.getMessage() + "");
        this.callback.onFailure(ex.getMessage());
    }

    @Override
    public void a() {
        Log.d("ad", "onFinished");
    }

    @Override
    public void a(String result) {
        ResponseData response = AnalyzeResponse.analyzeResponseForObject(result, new DiscountUnusedTypeToken(this).getType());
        if (response.isIsSuccess()) {
            // The cast holds only while the parse type comes from DiscountUnusedTypeToken.
            DiscountUnusedResponse model = (DiscountUnusedResponse) response.getResult();
            this.callback.onSuccess(model);
        } else {
            this.callback.onFailure(response.getErrorMsg());
        }
    }
}
