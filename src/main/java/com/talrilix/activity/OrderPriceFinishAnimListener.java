/*
 * Closes the price screen when the animation it listens to ends; start and repeat events are
 * ignored.
 */
package com.talrilix.activity;

import android.view.animation.Animation;

class OrderPriceFinishAnimListener implements Animation.AnimationListener {

    final OrderPriceActivity owner;

    OrderPriceFinishAnimListener(OrderPriceActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Finishing here, not on start, lets the animation play to its end before the screen
        // closes.
        owner.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
