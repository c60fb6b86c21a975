/*
 * Saves the three web page addresses returned by the server into the activity's preferences under
 * fixed keys.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import com.talrilix.api.AppApi;
import com.talrilix.okhttp.model.H5UrlModel;

/**
 * H5 URL监听
 */
class H5UrlCallback implements AppApi.H5UrlCallback {

    final MainPageActivity activity;

    H5UrlCallback(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(H5UrlModel h5UrlModel) {
        if (h5UrlModel == null) {
            return;
        }

        // Each key is committed on its own; a null model changes none of them, while a null field
        // removes its key, as putString with null does.
        activity.prefs.edit().putString("callProtocolUrl", h5UrlModel.getCallProtocolUrl()).commit();
        activity.prefs.edit().putString("businessUrl", h5UrlModel.getBusinessUrl()).commit();
        activity.prefs.edit().putString("shareUrl", h5UrlModel.getShareUrl()).commit();
    }

    @Override
    public void onFailure(String msg) {
    }

}
