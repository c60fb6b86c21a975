/*
 * Handles a tap on the ad dialog's action button by starting the slide-up animation on the pager
 * container, the first step of the chain that ends with the dialog closing.
 */
package com.talrilix.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ActionButtonClickListener implements View.OnClickListener {
    final ImageAdDialog dialog;

    ActionButtonClickListener(ImageAdDialog imageAdDialog) {
        dialog = imageAdDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent( v );
        dialog.viewPagerContainer.startAnimation(dialog.slideUpAnimation);
    }
}
