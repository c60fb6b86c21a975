/*
 * Stand-in for the Tingyun/NetworkBench APM agent (not served by Maven Central): its Gson
 * wrappers. Each call hands straight to the given Gson, so results and exceptions
 * (JsonSyntaxException, NullPointerException on a null Gson) are Gson's own.
 */
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class NBSGsonInstrumentation {

    private NBSGsonInstrumentation() {
    }

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }

    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(Gson gson, String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
