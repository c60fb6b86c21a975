/*
 * Stand-in for the app's Alipay pay helper (obfuscated com.alipay.sdk.g.b_2; it wraps Alipay's
 * PayTask, which needs the Alipay app or its servers). a(amount, orderInfo, type) starts a
 * payment and handles the result itself, as the real helper does: here the payment never
 * completes, so it shows the failure toast. The last request is kept for tests.
 */
package com.alipay.sdk.g;

import android.app.Activity;
import android.widget.Toast;

public class b_2 {

    private static double lastAmount;
    private static String lastOrderInfo;
    private static int lastType;

    private final Activity activity;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param amount    the amount in yuan
     * @param orderInfo the server-signed order string (or order id)
     * @param type      1 order or recharge payment, 2 reward payment
     */
    public void a(double amount, String orderInfo, int type) {
        lastAmount = amount;
        lastOrderInfo = orderInfo;
        lastType = type;
        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
    }

    public static double getLastAmount() {
        return lastAmount;
    }

    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }

    public static int getLastType() {
        return lastType;
    }
}
