/*
 * Sends a coupon code for the signed-in customer to useRedeemCode; the reply is read as a plain
 * Object rather than a typed response.
 */
package com.talrilix.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrilix.okhttp.base.NetRequestAction;
import com.talrilix.okhttp.base.RequestAction;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.requestdata.UseRedeemCodeData;

/**
 * Redeems a coupon code for the signed-in customer (customerApi useRedeemCode).
 */
public class ExchangeRequest {

    public void request(Context context, SharedPreferences prefs, String code, ResponseResultCallBack callback) {
        UseRedeemCodeData data = new UseRedeemCodeData();
        // The phone comes from the CusPhone preference; with none saved, an empty string is sent.
        data.setCellPhone(prefs.getString("CusPhone", ""));
        data.setDiscountCode(code);
        new NetRequestAction(context, new RequestAction("useRedeemCode", prefs, data), Object.class, 1, callback)
                .excuseHttpRequest();
    }
}
