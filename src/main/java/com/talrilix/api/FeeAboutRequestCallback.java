/*
 * Relays the fee estimate reply to the request posted by PriceApi.loadFeeAbout to its
 * FeeAboutCallback. The body is parsed by AnalyzeResponse into a FeeAboutModel, using the type
 * from FeeAboutTypeToken. The model goes to onSuccess when the server flags success; otherwise the
 * server's error text goes to onFailure.
 */
package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;
import com.talrilix.okhttp.model.FeeAboutModel;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * Forwards results to FeeAboutCallback. Every method except onFinished() ends in exactly one listener
 * call.
 */
class FeeAboutRequestCallback implements CommonCallback<String> {

    final PriceApi priceApi;

    FeeAboutRequestCallback(PriceApi priceapi, PriceApi.FeeAboutCallback feeaboutcallback) {
        priceApi = priceapi;
        l = feeaboutcallback;
    }

    public void onCancelled(CancelledException error) {
        Log.d("ad", (new StringBuilder()).append(error.getMessage()).toString());
        // getMessage() may be null, so onFailure can receive null here and in onError.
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
        // A token is built per reply only to supply FeeAboutModel as the target type.
        ResponseData responsedata = AnalyzeResponse.analyzeResponseForObject(s, (new FeeAboutTypeToken(this)).getType());
        if (responsedata.isIsSuccess()) {
            FeeAboutModel feeaboutmodel = (FeeAboutModel) responsedata.getResult();
            l.onSuccess(feeaboutmodel);
        } else {
            l.onFailure(responsedata.getErrorMsg());
        }
    }

    private final PriceApi.FeeAboutCallback l;
}
