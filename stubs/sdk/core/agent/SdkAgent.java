/*
 * Stand-in for the agent SDK behind sdk.core.agent.SdkAgent (vendor unknown, not served by Maven
 * Central): the two calls the application makes at start. They do nothing.
 */
package sdk.core.agent;

import android.content.Context;

public final class SdkAgent {

    private SdkAgent() {
    }

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }
}
