/*
 * Writes info-level lines to the Android log under the caller's tag.
 */
package com.talrilix.util;

import android.util.Log;

/**
 * Debug log lines.
 */
public class Logger {

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }
}
