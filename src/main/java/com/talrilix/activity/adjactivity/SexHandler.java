/*
 * Handler of PersonInfoActivity. On message 291 it fills the sex picker from the shared sexOptions
 * list, makes it non-cyclic with entry 0 selected, and shows it. Other messages are ignored.
 */
package com.talrilix.activity.adjactivity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 291 opens the sex picker on the two options, the first preselected.
 */
class SexHandler extends Handler {

    final PersonInfoActivity activity;

    SexHandler(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 291) {
            activity.sexPicker.setPicker(PersonInfoActivity.sexOptions);
            activity.sexPicker.setCyclic(false);
            activity.sexPicker.setSelectOptions(0);
            activity.sexPicker.show();
        }
    }
}
