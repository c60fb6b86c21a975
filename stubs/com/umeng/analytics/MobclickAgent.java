/*
 * Stand-in for the Umeng analytics SDK (its served jar writes to /data/data and uploads to the
 * vendor, which this workplace forbids): MobclickAgent's event and page calls. Nothing is
 * recorded or sent.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
