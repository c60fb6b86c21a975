/*
 * Stand-in for the Tencent MTA statistics SDK (not served by Maven Central): the send strategy
 * passed to StatConfig.setStatSendStrategy.
 */
package com.tencent.stat;

public enum StatReportStrategy {
    INSTANT
}
