/*
 * Stand-in for the WeChat open SDK's WXAPIFactory (com.tencent.mm.sdk.openapi.WXAPIFactory,
 * obfuscated com.tencent.a.b.g.c_2; the real SDK is not served and pays through the WeChat app).
 * WeChat is not installed here: isWXAppInstalled() and isWXAppSupportAPI() answer false, so the app
 * starts no payment and no pay result ever arrives. registerApp() and sendReq() keep what they were
 * given (for tests).
 * Only a test may call setPayResult(errCode): WeChat then counts as installed and answers each pay
 * request as the WeChat app does, by starting the app's .wxapi.WXPayEntryActivity with the
 * response, which handleIntent() hands to the activity's onResp (0 paid, -1 failed, -2 cancelled).
 */
package com.tencent.a.b.g;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class c_2 {

    private static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String TYPE = "_wxapi_command_type";
    private static final int COMMAND_PAY_BY_WX = 5;

    private static Integer payResult;
    private static String registeredAppId;
    private static com.tencent.a.b.d.a_2 lastRequest;

    private c_2() {
    }

    /** createWXAPI(context, appId) */
    public static a_2 a(Context context, String appId) {
        return new Api(context);
    }

    /**
     * For tests: WeChat is installed and answers every pay request with this errCode; null (the
     * start) means WeChat is not installed.
     */
    public static void setPayResult(Integer errCode) {
        payResult = errCode;
    }

    /** For tests: back to the start (not installed, nothing registered or sent). */
    public static void reset() {
        payResult = null;
        registeredAppId = null;
        lastRequest = null;
    }

    public static String getRegisteredAppId() {
        return registeredAppId;
    }

    /** The last request handed to sendReq(), or null. */
    public static com.tencent.a.b.d.a_2 getLastRequest() {
        return lastRequest;
    }

    private static class Api implements a_2 {

        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean a(String appId) {
            registeredAppId = appId;
            return true;
        }

        @Override
        public boolean a() {
            return payResult != null;
        }

        @Override
        public boolean b() {
            return payResult != null;
        }

        @Override
        public boolean a(com.tencent.a.b.d.a_2 req) {
            lastRequest = req;
            if (payResult == null) {
                return false;
            }
            Intent resp = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                    .putExtra(ERR_CODE, payResult.intValue()).putExtra(TYPE, COMMAND_PAY_BY_WX);
            if (!(context instanceof Activity)) {
                resp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(resp);
            return true;
        }

        @Override
        public boolean a(Intent intent, b_2 handler) {
            if (intent == null || !intent.hasExtra(ERR_CODE)) {
                return false;
            }
            handler.a(new com.tencent.a.b.d.b_2(intent.getIntExtra(TYPE, 0), intent.getIntExtra(ERR_CODE, -1)));
            return true;
        }
    }
}
