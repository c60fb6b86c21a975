/*
 * Shows or hides the fee detail panel when the arrow is tapped, using the activity's feeExpanded
 * flag to choose the branch and flipping it afterwards.
 */
package com.talrilix.activity.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FeeToggleClickListener implements View.OnClickListener {
	
	final OnLinePayActivity activity;
	
	FeeToggleClickListener(OnLinePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (activity.feeExpanded) {
			activity.feeLayout.setVisibility(View.GONE);
			// Clearing first stops a rotation still running, so a quick second tap starts the
			// opposite turn at once; setFillAfter keeps the arrow at its end angle.
			activity.arrowImage.clearAnimation();
			activity.arrowImage.startAnimation(activity.collapseAnimation);
			activity.feeExpanded = false;
		} else {
			activity.feeLayout.setVisibility(View.VISIBLE);
			activity.arrowImage.clearAnimation();
			activity.arrowImage.startAnimation(activity.expandAnimation);
			activity.feeExpanded = true;
		}
	}

}
