/*
 * Stand-in for the WeChat open SDK's WXAPIFactory (com.tencent.mm.sdk.openapi.WXAPIFactory,
 * obfuscated com.tencent.a.b.g.c_2; the real SDK is not served and pays through the WeChat app).
 * WeChat is not installed here: isWXAppInstalled() and isWXAppSupportAPI() answer false, so the app
 * starts no payment and no pay result ever arrives. registerApp() and sendReq() only keep what they
 * were given (for tests), and sendReq() answers false while WeChat is not installed.
 * A test may call setWeChatInstalled(true) to let a pay request through to sendReq().
 */
package com.tencent.a.b.g;

import android.content.Context;

public class c_2 {

    private static boolean weChatInstalled;
    private static String registeredAppId;
    private static com.tencent.a.b.d.a_2 lastRequest;

    private c_2() {
    }

    /** createWXAPI(context, appId) */
    public static a_2 a(Context context, String appId) {
        return new Api();
    }

    /** For tests: whether the stand-in reports an installed WeChat that supports payment. */
    public static void setWeChatInstalled(boolean installed) {
        weChatInstalled = installed;
    }

    public static String getRegisteredAppId() {
        return registeredAppId;
    }

    /** The last request handed to sendReq(), or null. */
    public static com.tencent.a.b.d.a_2 getLastRequest() {
        return lastRequest;
    }

    private static class Api implements a_2 {

        @Override
        public boolean a(String appId) {
            registeredAppId = appId;
            return true;
        }

        @Override
        public boolean a() {
            return weChatInstalled;
        }

        @Override
        public boolean b() {
            return weChatInstalled;
        }

        @Override
        public boolean a(com.tencent.a.b.d.a_2 req) {
            lastRequest = req;
            return weChatInstalled;
        }
    }
}
