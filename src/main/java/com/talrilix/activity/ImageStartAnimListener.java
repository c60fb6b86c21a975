/*
 * Chains animations on ImageActivity: when this animation ends, the line image starts the
 * half-slide animation. Start and repeat events are ignored.
 */
package com.talrilix.activity;

import android.view.animation.Animation;

//活动图片
class ImageStartAnimListener implements Animation.AnimationListener {
    ImageStartAnimListener(ImageActivity host) {
        activity = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.lineImage.startAnimation(activity.halfSlideAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    final ImageActivity activity;

}
