package com.talrilix.api;

import android.util.Log;

import c.b.b.a_2.c_2;
import c.b.b.a_2.d;

/**
 * Unlike the other callbacks it holds no listener and only logs, so the caller never learns how
 * the upload ended.
 */
class BlackBoxUploadCallback implements d<String> {

    final AppApi appApi;

    BlackBoxUploadCallback(AppApi appapi) {
        appApi = appapi;
    }

    public void a(c_2 error) {
        Log.d("ad", (new StringBuilder()).append(error.getMessage()).toString());
    }

    public void a(Throwable throwable, boolean flag) {
        Log.d("ad", (new StringBuilder()).append(throwable.getMessage()).toString());
    }

    public void a() {
        Log.d("ad", "onFinished");
    }

    public void a(String s) {
        // Logs the raw string as-is without parsing it.
        Log.d("ad", (new StringBuilder()).append(s).toString());
    }
}
