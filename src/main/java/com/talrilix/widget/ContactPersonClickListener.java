/*
 * Forwards a tap to the MainPageOverView's listener as onContactPersonClick. When no listener is
 * set, the tap does nothing.
 */
package com.talrilix.widget;

import android.view.View;

class ContactPersonClickListener implements View.OnClickListener {
    final MainPageOverView view;

    ContactPersonClickListener(MainPageOverView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onContactPersonClick();
        }
    }
}
