/*
 * Key listener that returns false for every key, leaving each event to the dialog's default
 * handling.
 */
package com.talrilix.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class NoOpKeyListener implements DialogInterface.OnKeyListener {
    // 不拦截任何按键
    @Override
    public boolean onKey(DialogInterface dialog,
            int keyCode,
            KeyEvent event)
    {
        return false;
    }
}
