/*
 * Stand-in for the Tingyun/NetworkBench APM agent (not served by Maven Central): its
 * URLConnection wrapper. The connection given is returned as it is, unmeasured.
 */
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public final class NBSInstrumentation {

    private NBSInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
