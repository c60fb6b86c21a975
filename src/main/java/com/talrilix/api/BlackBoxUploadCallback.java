/*
 * Handles the reply to AppApi.uploadBlackBox by logging only. The body on success, the
 * cancellation or error message, and completion all go to the debug log under tag "ad", and
 * nothing reaches the caller.
 */
package com.talrilix.api;

import android.util.Log;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class BlackBoxUploadCallback implements CommonCallback<String> {

    final AppApi appApi;

    BlackBoxUploadCallback(AppApi appapi) {
        appApi = appapi;
    }

    public void onCancelled(CancelledException error) {
        Log.d("ad", (new StringBuilder()).append(error.getMessage()).toString());
    }

    public void onError(Throwable throwable, boolean flag) {
        Log.d("ad", (new StringBuilder()).append(throwable.getMessage()).toString());
    }

    public void onFinished() {
        Log.d("ad", "onFinished");
    }

    public void onSuccess(String s) {
        Log.d("ad", (new StringBuilder()).append(s).toString());
    }
}
