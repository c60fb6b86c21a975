/*
 * Flips the selected state of the view's payMyselfText on each tap, then reports the new state to
 * the listener when one is set.
 */
package com.talrilix.widget;

import android.view.View;

class PayMyselfClickListener implements View.OnClickListener {
    final MainPageOverView view;

    PayMyselfClickListener(MainPageOverView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.payMyselfText.setSelected(!view.payMyselfText.isSelected());
        if (view.listener != null) {
            view.listener.onPayMyselfChanged(view.payMyselfText.isSelected());
        }
    }
}
