/*
 * Forwards a tap to the MainPageOverView's listener as onStartOverlayClick. When no listener is
 * set, the tap does nothing.
 */
package com.talrilix.widget;

import android.view.View;

class StartOverlayClickListener implements View.OnClickListener {
    final MainPageOverView view;

    StartOverlayClickListener(MainPageOverView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onStartOverlayClick();
        }
    }
}
