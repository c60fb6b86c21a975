package com.talrilix.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson wrapper: JSON text of request data and bodies, and parsing of raw replies.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static Object fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
