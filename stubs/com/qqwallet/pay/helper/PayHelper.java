/*
 * Stand-in for the app's QQ wallet pay helper (com.qqwallet.pay.helper.PayHelper; it wraps QQ's
 * open-pay API, which needs the QQ app). QQ is not installed here: both checks answer false, and
 * pay() only keeps the request (for tests) without starting a payment.
 * Only a test may call setPayResult(paid): QQ then counts as installed and answers each payment as
 * the QQ app does, by starting the app's .qqapi.QQPayCallBackActivity with the result (see
 * com.tencent.b.a.a.c_2).
 */
package com.qqwallet.pay.helper;

import android.app.Activity;
import android.content.Intent;

public class PayHelper {

    private static String lastTokenId;
    private static Boolean payResult;

    private final Activity activity;

    public PayHelper(Activity activity) {
        this.activity = activity;
    }

    /** For tests: QQ is installed and answers every payment paid (true) or failed; null: not installed. */
    public static void setPayResult(Boolean paid) {
        payResult = paid;
    }

    public boolean isQqInstalled() {
        return payResult != null;
    }

    public boolean isPaySupported() {
        return payResult != null;
    }

    public void pay(String tokenId, String nonce, String clientSig, String clientSigType) {
        lastTokenId = tokenId;
        if (payResult != null) {
            activity.startActivity(new Intent().setClassName(activity, activity.getPackageName()
                    + ".qqapi.QQPayCallBackActivity").putExtra(com.tencent.b.a.a.c_2.PAID, payResult.booleanValue()));
        }
    }

    public static String getLastTokenId() {
        return lastTokenId;
    }
}
