/*
 * Stand-in for the Tencent MTA statistics SDK (not served by Maven Central): StatService's
 * custom-event and page calls. Nothing is recorded or sent.
 */
package com.tencent.stat;

import android.content.Context;

public final class StatService {

    private StatService() {
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
