/*
 * Turns the reply to the address-list request into calls on UserApi.AddressCallback. The reply
 * string is parsed as a list using a Gson type token. The parsed success flag then decides between
 * handing back the list and passing on the error text. Cancels and errors also go to onFailure, so
 * each of the three handlers makes exactly one callback call.
 */
package com.talrilix.api;

import android.util.Log;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.ResponseData;
import com.talrilix.okhttp.model.UserAddrModel;

import java.util.ArrayList;

import org.xutils.common.Callback;

class AddressListListener implements Callback.CommonCallback<String> {

    final UserApi owner;
    private final UserApi.AddressCallback callback;

    AddressListListener(UserApi owner, UserApi.AddressCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCancelled(Callback.CancelledException ex) {
        // Appending an empty string makes a null message log as the text "null". The callback
        // still gets the raw message, which may be null.
        Log.d("ad", ex.getMessage()+"");
        this.callback.onFailure(ex.getMessage());
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.d("ad", ex.getMessage()+"");
        this.callback.onFailure(ex.getMessage());
    }

    @Override
    public void onFinished() {
        Log.d("ad", "onFinished");
    }

    @Override
    public void onSuccess(String result) {
        ResponseData response = AnalyzeResponse.analyzeResponseForObjectList(result, new AddressListTypeToken(this).getType());
        if (response.isIsSuccess()) {
            // Because of erasure this cast checks only that the result is an ArrayList. Element
            // types are checked only when elements are read.
            ArrayList<UserAddrModel> list = (ArrayList<UserAddrModel>) response.getResult();
            this.callback.onSuccess(list);
        } else {
            this.callback.onFailure(response.getErrorMsg());
        }
    }
}
