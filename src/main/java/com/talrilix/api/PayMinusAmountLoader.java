package com.talrilix.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrilix.okhttp.base.HttpBaseConfig;
import com.talrilix.okhttp.base.NetRequestAction;
import com.talrilix.okhttp.base.RequestAction;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.model.HttpResultWrapperModel;
import com.talrilix.okhttp.model.PayOnlineMinusAmountModel;
import com.talrilix.okhttp.model.WeChatPayServerHasSinedModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The later pay screens' requests: what is left to pay online for an order (the account balance
 * goes first), and the Alipay or WeChat pay order for an order (type 1) or a recharge (type 2).
 */
public class PayMinusAmountLoader {

    /** customerApi getPayMinusAmount: PayOnlineMinusAmountModel. */
    public void load(Context context, SharedPreferences prefs, String orderId, ResponseResultCallBack callback) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("orderId", orderId);
        data.put("cellPhone", prefs.getString("CusPhone", ""));
        new NetRequestAction(context, new RequestAction("getPayMinusAmount", prefs, data),
                PayOnlineMinusAmountModel.class, 1, callback).excuseHttpRequest();
    }

    /** payApi createOnlinePayOrder with paymentType 1: HttpResultWrapperModel, body the order string. */
    public void requestAlipayOrder(Context context, SharedPreferences prefs, int type, float amount, String orderId,
                                   ResponseResultCallBack callback) {
        new NetRequestAction(context, payOrder(prefs, 1, type, amount, orderId),
                HttpResultWrapperModel.class, 1, callback).excuseHttpRequest();
    }

    /** payApi createOnlinePayOrder with paymentType 2: the signed WeChat pay fields. */
    public void requestWeChatPayOrder(Context context, SharedPreferences prefs, int type, float amount, String orderId,
                                      ResponseResultCallBack callback) {
        new NetRequestAction(context, payOrder(prefs, 2, type, amount, orderId),
                WeChatPayServerHasSinedModel.class, 1, callback).excuseHttpRequest();
    }

    /** amount in yuan; 0 lets the server take what the order still owes. */
    private RequestAction payOrder(SharedPreferences prefs, int paymentType, int type, float amount, String orderId) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("paymentType", paymentType);
        data.put("tradeFrom", type);
        data.put("requestAmount", Math.round(amount * 100));
        data.put("orderId", orderId);
        data.put("customerId", prefs.getString("CustomerId", ""));
        data.put("cellPhone", prefs.getString("CusPhone", ""));
        return new RequestAction(HttpBaseConfig.getNEWPAYURLROOT(), "createOnlinePayOrder", prefs, data);
    }
}
