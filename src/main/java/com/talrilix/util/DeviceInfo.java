/*
 * Reads the screen size and hides the soft keyboard through the context the object was built with.
 */
package com.talrilix.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The size of the device's screen in pixels, and its soft keyboard.
 */
public class DeviceInfo {
    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public int getScreenWidth() {
        // Metrics are read afresh on each call, so a change in them shows on the next call.
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token tells the input method which window's keyboard to close; flag 0
        // adds no conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }
}
