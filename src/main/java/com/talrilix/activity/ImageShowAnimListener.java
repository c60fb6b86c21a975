/*
 * Reveals ImageActivity's view pager container only when its animation ends, so the pager stays
 * hidden while it runs. Start and repeat events do nothing.
 */
package com.talrilix.activity;

import android.view.View;
import android.view.animation.Animation;

//活动图片
class ImageShowAnimListener implements Animation.AnimationListener {
    ImageShowAnimListener(ImageActivity host) {
        activity = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.viewPagerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    final ImageActivity activity;

}
