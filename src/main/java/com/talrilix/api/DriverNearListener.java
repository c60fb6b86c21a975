/*
 * Turns the reply to the nearby-drivers request into calls on DriverApi.DriverNearCallback. The
 * reply is parsed as a list of DriverSimpleInfoModel through a Gson type token. The success flag
 * chooses between passing the list and passing the error text. Cancels and errors also end in
 * onFailure, one callback call each.
 */
package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;

import java.util.ArrayList;

import org.xutils.common.Callback;

class DriverNearListener implements Callback.CommonCallback<String> {

    final DriverApi owner;
    private final DriverApi.DriverNearCallback callback;

    DriverNearListener(DriverApi owner, DriverApi.DriverNearCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCancelled(Callback.CancelledException ex) {
        // Concatenation logs a null message as "null". The callback receives the raw message.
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
        ResponseData response = AnalyzeResponse.analyzeResponseForObjectList(result, new DriverNearTypeToken(this).getType());
        if (response.isIsSuccess()) {
            // Because of erasure, this cast checks only the ArrayList class, not the element type.
            ArrayList<DriverSimpleInfoModel> list = (ArrayList<DriverSimpleInfoModel>) response.getResult();
            this.callback.onSuccess(list);
        } else {
            this.callback.onFailure(response.getErrorMsg());
        }
    }
}
