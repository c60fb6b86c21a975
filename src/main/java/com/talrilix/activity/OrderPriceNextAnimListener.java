/*
 * Chains two animations on the price screen. When the watched animation ends, the owner's line
 * view starts fastSlideOutAnim; start and repeat events do nothing.
 */
package com.talrilix.activity;

import android.view.animation.Animation;

class OrderPriceNextAnimListener implements Animation.AnimationListener {

    final OrderPriceActivity owner;

    OrderPriceNextAnimListener(OrderPriceActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.line.startAnimation(owner.fastSlideOutAnim);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
