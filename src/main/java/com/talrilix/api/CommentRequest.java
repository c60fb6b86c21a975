package com.talrilix.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrilix.okhttp.base.NetRequestAction;
import com.talrilix.okhttp.base.RequestAction;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.requestdata.CustomerCommentData;

import java.util.HashMap;
import java.util.Map;

/**
 * Rating and complaint of an order's driver (customerApi customerComment, orderComplaint).
 */
public class CommentRequest {

    /**
     * @param rating  stars, 1 to 5
     * @param labelId the chosen tag codes as one number
     * @param tags    the chosen tag codes, comma-separated
     */
    public void sendComment(Context context, SharedPreferences prefs, String comment, int rating, int labelId,
                            String tags, String orderId, String ucode, ResponseResultCallBack callback) {
        CustomerCommentData data = new CustomerCommentData();
        data.setCellPhone(prefs.getString("CusPhone", ""));
        data.setOrderId(orderId);
        data.setUcode(ucode);
        data.setEvaluate(rating);
        data.setImpressGrade(labelId);
        data.setComment(comment);
        data.setEvaluationTags(tags);
        new NetRequestAction(context, new RequestAction("customerComment", prefs, data), Object.class, 1, callback)
                .excuseHttpRequest();
    }

    /** @param reason 1 to 4 a listed reason, 5 the text only */
    public void send(Context context, SharedPreferences prefs, String orderId, int reason, String content,
                     ResponseResultCallBack callback) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("cellPhone", prefs.getString("CusPhone", ""));
        data.put("customerId", prefs.getString("CustomerId", ""));
        data.put("orderId", orderId);
        data.put("complaintType", reason);
        data.put("complaintContent", content);
        new NetRequestAction(context, new RequestAction("orderComplaint", prefs, data), Object.class, 1, callback)
                .excuseHttpRequest();
    }
}
