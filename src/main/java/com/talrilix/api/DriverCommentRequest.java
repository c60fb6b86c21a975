/*
 * Builds the getDriverComment request for one page of a driver's comments and hands it to
 * NetRequestAction, naming GetDriverCommentResponse as the reply type for the callback.
 */
package com.talrilix.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrilix.okhttp.base.NetRequestAction;
import com.talrilix.okhttp.base.RequestAction;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.response.GetDriverCommentResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * A page of a driver's comments, newest first (customerApi getDriverComment):
 * GetDriverCommentResponse.
 */
public class DriverCommentRequest {

    public void request(Context context, SharedPreferences prefs, String ucode, int pageNo, int pageSize,
                        ResponseResultCallBack callback) {
        // Values go in as given, with no check on null or range, so keeping page numbers and sizes
        // sensible is up to the caller.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("ucode", ucode);
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);
        new NetRequestAction(context, new RequestAction("getDriverComment", prefs, data),
                GetDriverCommentResponse.class, 1, callback).excuseHttpRequest();
    }
}
