/*
 * Opens a confirm dialog when a view on RewardsActivity is clicked, offering to call customer
 * service. CallServiceDialogCallback places the call if the user confirms.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CallServiceClickListener4 implements View.OnClickListener {
	final RewardsActivity activity;

	CallServiceClickListener4(final RewardsActivity rewardsActivity) {
		super();
		activity = rewardsActivity;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		// Passes the title, the call and cancel labels and the service number, all read from
		// resources. Confirming leads to CallServiceDialogCallback.onConfirm.
		new CallServiceDialogCallback(this).showDialogWithTexts(activity, true,
			activity.getResString(R.string.call_title), activity.getResString(R.string.call), activity.getResString(R.string.cancel),
			activity.getResources().getString(R.string.customer_service_number));
	}
}
