/*
 * Turns the reply to one advertisement request into calls on AdvertisementApi.AdPosition3Callback.
 * The reply string is parsed as a list of AdvertisementModel through a Gson type token. The
 * success flag then picks onSuccess with the list or onFailure with the server's error text.
 * Cancellation and transport errors also end in onFailure.
 */
package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;
import com.talrilix.okhttp.model.AdvertisementModel;

import java.util.ArrayList;

import org.xutils.common.Callback;

class AdvertisementCallbackListener implements Callback.CommonCallback<String> {

    final AdvertisementApi owner;
    private final AdvertisementApi.AdPosition3Callback callback;

    AdvertisementCallbackListener(AdvertisementApi owner, AdvertisementApi.AdPosition3Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        // The empty-string concatenation keeps a null message printable in the log. The callback
        // receives the raw, possibly null, message.
        Log.d("ad", cex.getMessage()+"");
        this.callback.onFailure(cex.getMessage());
    }


    @Override
    public void onError(Throwable ex, boolean b) {
        Log.d("ad", ex.getMessage() + "");
        this.callback.onFailure(ex.getMessage());
    }

    @Override
    public void onFinished() {
        Log.d("ad", "onFinished");
    }

    @Override
    public void onSuccess(String result) {
        ResponseData response = AnalyzeResponse.analyzeResponseForObjectList(result, new AdvertisementCallbackType(this).getType());
        if (response.isIsSuccess()) {
            // This unchecked cast verifies only the ArrayList class, not the element type.
            ArrayList<AdvertisementModel> list = (ArrayList<AdvertisementModel>) response.getResult();
            this.callback.onSuccess(list);
        } else {
            this.callback.onFailure(response.getErrorMsg());
        }
    }
}
