/*
 * Confirm-button handler for SelectCouponPostActivity. It calls handleBack when a coupon is
 * cached, and otherwise shows the no-selection dialog.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectCouponPostConfirmClickListener implements View.OnClickListener {
	final SelectCouponPostActivity activity;

	SelectCouponPostConfirmClickListener(final SelectCouponPostActivity selectCouponPostActivity) {
		super();
		activity = selectCouponPostActivity;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		if (activity.appData.getSelectedCoupon() < 0) {
			// The dialog is created once and kept in activity.dialog. Later taps show it again
			// only if it is hidden, so repeated taps never stack a second copy.
			if (activity.dialog == null) {
				activity.dialog = new SelectCouponPostNoSelectDialogCallback(this).showDialogWithTexts(
					activity, true, "", activity.getResString(R.string.ok), activity.getResString(R.string.cancel),
					activity.getResString(R.string.noselect_discount));
			} else if (!activity.dialog.isShowing()) {
				activity.dialog.show();
			}
		} else {
			activity.handleBack();
		}
	}
}
