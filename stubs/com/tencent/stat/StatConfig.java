/*
 * Stand-in for the Tencent MTA statistics SDK (not served by Maven Central): StatConfig's
 * settings, made at application start. They change nothing, as nothing is sent.
 */
package com.tencent.stat;

public final class StatConfig {

    private StatConfig() {
    }

    public static void setDebugEnable(boolean enable) {
    }

    public static void setAutoExceptionCaught(boolean caught) {
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
    }
}
