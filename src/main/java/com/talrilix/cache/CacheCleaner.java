package com.talrilix.cache;

import android.content.Context;

import java.io.File;

/**
 * Clears cached responses: both memory layers of ResponseCache and the response files in the app
 * cache dir (named by the 32-digit MD5 of the request condition, or by the response class, as
 * BusinessHttpClient writes them). Other files there (login info, the saved post order) stay.
 * Each extra dir given is emptied as well.
 */
public class CacheCleaner {

    public static void clearCache(Context context, String... extraDirs) {
        ResponseCache.getInstance().clearAll();
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && (file.getName().matches("[0-9a-f]{32}")
                        || file.getName().startsWith("com.talrilix.business."))) {
                    file.delete();
                }
            }
        }
        if (extraDirs != null) {
            for (String dir : extraDirs) {
                deleteContents(new File(dir));
            }
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
