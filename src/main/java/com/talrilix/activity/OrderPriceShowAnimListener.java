/*
 * Makes the owner's relateLayout visible when the watched animation ends, so the layout appears
 * only after the animation finishes; start and repeat events are ignored.
 */
package com.talrilix.activity;

import android.view.View;
import android.view.animation.Animation;

class OrderPriceShowAnimListener implements Animation.AnimationListener {

    final OrderPriceActivity owner;

    OrderPriceShowAnimListener(OrderPriceActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.relateLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
