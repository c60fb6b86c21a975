package com.talrilix.util;

import android.content.Context;

import com.talrilix.cache.ResponseCache;

import java.io.File;

/**
 * Serializable objects kept across launches, one file per key in the app's cache folder.
 */
public class ObjectCache {

    public static void saveObject(Context context, String key, Object object) {
        ResponseCache.writeObjectFile(new File(context.getCacheDir(), key).getPath(), object);
    }

    /** Returns null when nothing was saved under the key. */
    public static Object getObject(Context context, String key) {
        return ResponseCache.readObjectFile(new File(context.getCacheDir(), key).getPath());
    }
}
