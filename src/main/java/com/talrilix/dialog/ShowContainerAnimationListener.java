/*
 * Makes the ad dialog's pager container visible once the line image's slide-down entry animation
 * ends, so the ads appear only after the line has dropped into place.
 */
package com.talrilix.dialog;

import android.view.View;
import android.view.animation.Animation;

class ShowContainerAnimationListener implements Animation.AnimationListener {
    final ImageAdDialog dialog;

    ShowContainerAnimationListener(ImageAdDialog imageAdDialog) {
        dialog = imageAdDialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.viewPagerContainer.setVisibility( View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
