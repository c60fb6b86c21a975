/*
 * Stand-in for the Tingyun/NetworkBench APM agent (not served by Maven Central): the click and
 * touch traces its bytecode instrumentation left in onClick/onTouch bodies. They record nothing
 * here; the app's own handling of the event goes on unchanged.
 */
package com.networkbench.agent.impl.instrumentation;

import android.view.MotionEvent;
import android.view.View;

public final class NBSEventTrace {

    private NBSEventTrace() {
    }

    public static void onClickEvent(View view) {
    }

    public static void onTouchEvent(View view, MotionEvent event) {
    }
}
