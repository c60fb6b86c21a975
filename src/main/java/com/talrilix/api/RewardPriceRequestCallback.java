package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;
import com.talrilix.okhttp.model.RewardPriceModel;

import c.b.b.a_2.c_2;
import c.b.b.a_2.d;

/**
 * Turns results into RewardPriceCallback calls. Both error forms report getMessage(), and the
 * no-argument a() only logs.
 */
class RewardPriceRequestCallback implements d<String> {

    final PriceApi priceApi;

    RewardPriceRequestCallback(PriceApi priceapi, PriceApi.RewardPriceCallback rewardpricecallback) {
        priceApi = priceapi;
        l = rewardpricecallback;
    }

    public void a(c_2 error) {
        Log.d("ad", (new StringBuilder()).append(error.getMessage()).toString());
        l.onFailure(error.getMessage());
    }

    public void a(Throwable throwable, boolean flag) {
        Log.d("ad", (new StringBuilder()).append(throwable.getMessage()).toString());
        l.onFailure(throwable.getMessage());
    }

    public void a() {
        Log.d("ad", "onFinished");
    }

    public void a(String s) {
        // A response flagged unsuccessful calls onFailure with getErrorMsg(). On success,
        // getResult() is cast to RewardPriceModel.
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
