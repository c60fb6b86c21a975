/*
 * Forwards a tap to the MainPageOverView's listener as onFeeAboutClick. Without a listener the tap
 * does nothing.
 */
package com.talrilix.widget;

import android.view.View;

class FeeAboutClickListener implements View.OnClickListener {
    final MainPageOverView view;

    FeeAboutClickListener(MainPageOverView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onFeeAboutClick();
        }
    }
}
