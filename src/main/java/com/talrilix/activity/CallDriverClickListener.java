/*
 * Opens a confirm dialog with an empty title, call and cancel buttons, and the driver's phone
 * number as the message. CallDriverConfirmCallback places the call if the user confirms.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CallDriverClickListener implements View.OnClickListener {
	final CurrentOrderNewActivity activity;
	CallDriverClickListener(CurrentOrderNewActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View arg0) {
		NBSEventTrace.onClickEvent(arg0);
	    new CallDriverConfirmCallback(this).showDialogWithTexts(activity, true, "", activity.getResString(R.string.call), activity.getResString(R.string.cancel), activity.orderDetail.getPhone());
	}
}
