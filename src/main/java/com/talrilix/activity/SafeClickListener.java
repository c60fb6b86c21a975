package com.talrilix.activity;

import android.view.View;

import com.talrilix.dialog.SafeInfoDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Shows the trip insurance number (the order's policy number, kept in previousOrderId) in a
 * SafeInfoDialog. The dialog is kept in cancelDialog, which onDestroy dismisses.
 */
class SafeClickListener implements View.OnClickListener {
	final CurrentOrderNewActivity activity;
	SafeClickListener(CurrentOrderNewActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (activity.cancelDialog != null && activity.cancelDialog.isShowing()) {
			return;
		}
		activity.cancelDialog = new SafeInfoDialog(activity, activity.previousOrderId);
		activity.cancelDialog.show();
	}
}
