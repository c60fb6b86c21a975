/*
 * Stand-in for QQ wallet open-pay's OpenApiFactory (com.tencent.mobileqq.openpay.api.OpenApiFactory,
 * obfuscated com.tencent.b.a.a.c_2; the real SDK is not served and pays through the QQ app). QQ
 * answers a payment by starting the app's .qqapi.QQPayCallBackActivity; here only the QQ wallet
 * helper stand-in (com.qqwallet.pay.helper.PayHelper) does that, when a test has set a result.
 * handleIntent() hands that result to the listener as a PayResponse.
 */
package com.tencent.b.a.a;

import android.content.Context;
import android.content.Intent;

public class c_2 {

    /** The intent extra that carries the pay result (true paid, false failed). */
    public static final String PAID = "qqwallet_pay_paid";

    private c_2() {
    }

    /** getInstance(context, appId) */
    public static a_2 a(Context context, String appId) {
        return new a_2() {
            @Override
            public boolean a(Intent intent, b_2 listener) {
                if (intent == null || !intent.hasExtra(PAID)) {
                    return false;
                }
                listener.a(new com.tencent.b.a.b.b.b_2(intent.getBooleanExtra(PAID, false)));
                return true;
            }
        };
    }
}
