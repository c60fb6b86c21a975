/*
 * Links the container's slide-up to the next closing step: when the slide-up ends, it starts the
 * nudge animation on the dialog's line image.
 */
package com.talrilix.dialog;

import android.view.animation.Animation;

class LineAnimationListener implements Animation.AnimationListener {
    final ImageAdDialog dialog;

    LineAnimationListener(ImageAdDialog imageAdDialog) {
        dialog = imageAdDialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.lineImage.startAnimation(dialog.nudgeAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
