/*
 * Records in the activity's preferences that the app activation report succeeded, setting the flag
 * only for a response with code 0.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import com.talrilix.api.AppApi;
import com.talrilix.okhttp.model.AppActivateModel;

/**
 * 应用激活监听
 */
class AppActivateCallback implements AppApi.AppActivateCallback {

    final MainPageActivity activity;

    AppActivateCallback(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppActivateModel appActivateModel) {
        if (appActivateModel == null) {
            return;
        }

        // A nonzero code, a null model or a failure leaves "is_post_app_activate" as it was;
        // commit writes synchronously.
        if (appActivateModel.getCode() == 0) {
            activity.prefs.edit().putBoolean("is_post_app_activate", true).commit();
        }
    }

    @Override
    public void onFailure(String msg) {
    }
}
