package com.talrilix.util;

import android.util.Log;

/**
 * Debug trace of a value under a name; goes to the log only.
 */
public class TestFileWriter {

    public static void writeTestFile(String content, String name) {
        Log.d("TestFile", name + ": " + content);
    }
}
