/*
 * Stand-in for the Tingyun/NetworkBench APM agent (not served by Maven Central): its
 * org.json.JSONObject wrappers. They build and print the JSONObject exactly as the platform
 * class does, with the same JSONException on bad text.
 */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public final class NBSJSONObjectInstrumentation {

    private NBSJSONObjectInstrumentation() {
    }

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static String toString(JSONObject object) {
        return object.toString();
    }
}
