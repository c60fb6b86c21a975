/*
 * Animation listener for ImageActivity that finishes the activity when the animation ends, so
 * closing waits until the animation has played out.
 */
package com.talrilix.activity;

import android.view.animation.Animation;

//活动图片
class ImageFinishAnimListener implements Animation.AnimationListener {
    ImageFinishAnimListener(ImageActivity host) {
        activity = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    final ImageActivity activity;

}
