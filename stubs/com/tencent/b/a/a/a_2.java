/*
 * Stand-in for QQ wallet open-pay's IOpenApi (com.tencent.mobileqq.openpay.api.IOpenApi,
 * obfuscated com.tencent.b.a.a.a_2; see c_2).
 */
package com.tencent.b.a.a;

import android.content.Intent;

public interface a_2 {

    /** handleIntent(intent, listener) */
    boolean a(Intent intent, b_2 listener);
}
