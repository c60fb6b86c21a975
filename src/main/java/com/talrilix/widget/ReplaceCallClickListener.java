package com.talrilix.widget;

import android.view.View;

/**
 * Asks for the other state; the switch shows it once the screen calls setReplaceCallChecked.
 */
class ReplaceCallClickListener implements View.OnClickListener {
    final MainPageOverView view;

    ReplaceCallClickListener(MainPageOverView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onReplaceCallChanged(!view.replaceCallChecked);
        }
    }
}
