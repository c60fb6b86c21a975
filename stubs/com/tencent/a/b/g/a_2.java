/*
 * Stand-in for the WeChat open SDK's IWXAPI (com.tencent.mm.sdk.openapi.IWXAPI, obfuscated
 * com.tencent.a.b.g.a_2; see g.c_2): the members WeChatPay and WXPayEntryActivity call.
 */
package com.tencent.a.b.g;

import android.content.Intent;

public interface a_2 {

    /** registerApp(appId) */
    boolean a(String appId);

    /** isWXAppInstalled() */
    boolean a();

    /** isWXAppSupportAPI() */
    boolean b();

    /** sendReq(req) */
    boolean a(com.tencent.a.b.d.a_2 req);

    /** handleIntent(intent, handler) */
    boolean a(Intent intent, b_2 handler);
}
