/*
 * Stand-in for the Tingyun/NetworkBench APM agent (not served by Maven Central): its
 * org.json.JSONArray wrapper. It builds the JSONArray exactly as the platform class does, with
 * the same JSONException on bad text.
 */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public final class NBSJSONArrayInstrumentation {

    private NBSJSONArrayInstrumentation() {
    }

    public static JSONArray init(String json) throws JSONException {
        return new JSONArray(json);
    }
}
