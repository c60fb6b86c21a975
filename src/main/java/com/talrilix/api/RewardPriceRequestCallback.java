/*
 * Relays the reply to PriceApi.loadRewardPrice to its RewardPriceCallback. The body is parsed by
 * AnalyzeResponse into a RewardPriceModel, using the type from RewardPriceTypeToken. The model
 * goes to onSuccess when the server flags success; otherwise the server's error text goes to
 * onFailure.
 */
package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;
import com.talrilix.okhttp.model.RewardPriceModel;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * Turns results into RewardPriceCallback calls. Both error forms report getMessage(), and the
 * onFinished() only logs.
 */
class RewardPriceRequestCallback implements CommonCallback<String> {

    final PriceApi priceApi;

    RewardPriceRequestCallback(PriceApi priceapi, PriceApi.RewardPriceCallback rewardpricecallback) {
        priceApi = priceapi;
        l = rewardpricecallback;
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
        // The token only supplies the generic type RewardPriceModel to the parser.
        ResponseData responsedata = AnalyzeResponse.analyzeResponseForObject(s, (new RewardPriceTypeToken(this)).getType());
        if (responsedata.isIsSuccess()) {
            RewardPriceModel rewardpricemodel = (RewardPriceModel) responsedata.getResult();
            l.onSuccess(rewardpricemodel);
        } else {
            l.onFailure(responsedata.getErrorMsg());
        }
    }

    private final PriceApi.RewardPriceCallback l;
}
