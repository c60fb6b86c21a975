/*
 * Requests one page of the signed-in customer's feedback from getCustomerFeedbackList, naming
 * FeedBacksResponse as the reply type handed to NetRequestAction along with the callback.
 */
package com.talrilix.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrilix.okhttp.base.NetRequestAction;
import com.talrilix.okhttp.base.RequestAction;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.response.FeedBacksResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in customer's feedback with the replies, newest first, a page at a time
 * (customerApi getCustomerFeedbackList): FeedBacksResponse.
 */
public class FeedBackRequest {

    public void getFeedBacks(Context context, SharedPreferences prefs, int pageNo, int pageSize,
                             ResponseResultCallBack callback) {
        Map<String, Object> data = new HashMap<String, Object>();
        // The customer id is read from the CustomerId preference at call time; when none is saved
        // it is an empty string, and the request is still sent.
        data.put("customerId", prefs.getString("CustomerId", ""));
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);
        new NetRequestAction(context, new RequestAction("getCustomerFeedbackList", prefs, data),
                FeedBacksResponse.class, 1, callback).excuseHttpRequest();
    }
}
