/*
 * Toggles the replace-call panel under the order view. Opening it shows the arrow and hides both
 * the label and the recommendation row. Closing reverses the arrow and label, and shows the
 * recommendation row only when at least one coupon is available.
 */
package com.talrilix.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ToggleOrderPanelClickListener implements View.OnClickListener {
	final MapDrvActivity activity;

	ToggleOrderPanelClickListener(MapDrvActivity paramMapDrvActivity) {
		this.activity = paramMapDrvActivity;
	}

	@SuppressLint({ "NewApi" })
	public void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		if (this.activity.replaceCallLayout.isShown()) {
			this.activity.replaceCallArrow.setVisibility(View.GONE);
			this.activity.replaceCallText.setVisibility(View.VISIBLE);
			this.activity.replaceCallLayout.setVisibility(View.GONE);
			// A null or empty coupon list keeps the recommendation row hidden.
			if ((this.activity.couponList != null)
					&& (this.activity.couponList.size() > 0)) {
				this.activity.recommendLayout.setVisibility(View.VISIBLE);
				return;
			}
			this.activity.recommendLayout.setVisibility(View.GONE);
			return;
		}
		this.activity.replaceCallArrow.setVisibility(View.VISIBLE);
		this.activity.replaceCallText.setVisibility(View.GONE);
		this.activity.replaceCallLayout.setVisibility(View.VISIBLE);
		this.activity.recommendLayout.setVisibility(View.GONE);
	}
}
