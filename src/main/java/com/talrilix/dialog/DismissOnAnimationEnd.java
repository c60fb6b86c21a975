/*
 * Cancels the ad dialog when the animation it listens to ends; ImageAdDialog attaches it to the
 * short nudge animation, the last step of the closing sequence.
 */
package com.talrilix.dialog;

import android.view.animation.Animation;

class DismissOnAnimationEnd implements Animation.AnimationListener {
    final ImageAdDialog dialog;

    DismissOnAnimationEnd(ImageAdDialog imageAdDialog) {
        dialog = imageAdDialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
       dialog.cancel();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
