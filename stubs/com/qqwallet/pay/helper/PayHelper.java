/*
 * Stand-in for the app's QQ wallet pay helper (com.qqwallet.pay.helper.PayHelper; it wraps QQ's
 * open-pay API, which needs the QQ app). QQ is not installed here: both checks answer false, and
 * pay() only keeps the request (for tests) without starting a payment.
 */
package com.qqwallet.pay.helper;

import android.app.Activity;

public class PayHelper {

    private static String lastTokenId;

    private final Activity activity;

    public PayHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean isQqInstalled() {
        return false;
    }

    public boolean isPaySupported() {
        return false;
    }

    public void pay(String tokenId, String nonce, String clientSig, String clientSigType) {
        lastTokenId = tokenId;
    }

    public static String getLastTokenId() {
        return lastTokenId;
    }
}
