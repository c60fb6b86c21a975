/*
 * Forwards a tap to the MainPageOverView's listener as onNowPostOrderClick. When no listener is
 * set, the tap does nothing.
 */
package com.talrilix.widget;

import android.view.View;

class NowPostOrderClickListener implements View.OnClickListener {
    final MainPageOverView view;

    NowPostOrderClickListener(MainPageOverView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onNowPostOrderClick();
        }
    }
}
