/*
 * On each global layout, resizes the activity's headerView to a 4:1 width-to-height box based on
 * its measured width.
 */
package com.talrilix.activity;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final BaseActivity activity;

	BannerLayoutListener(BaseActivity paramBaseActivity) {
		this.activity = paramBaseActivity;
	}

	@Override
	public void onGlobalLayout() {
		int i = this.activity.headerView.getWidth();
		// Integer division, so a width of 1080 gives a height of 270, and a width of 1083 also
		// gives 270.
		int j = i / 4;
		ViewGroup.LayoutParams localLayoutParams = this.activity.headerView.getLayoutParams();
		localLayoutParams.width = i;
		localLayoutParams.height = j;
		this.activity.headerView.setLayoutParams(localLayoutParams);
	}
}
