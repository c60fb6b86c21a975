/*
 * Traces the click and shows a confirm dialog with the note text. The SMS is sent only from
 * SendSmsDialogCallback.onConfirm, after the user confirms.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SmsLoginClickListener implements View.OnClickListener {
	final UserLoginActivity owner;
	
	SmsLoginClickListener(UserLoginActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		SendSmsDialogCallback callback = new SendSmsDialogCallback(this);
		
		callback.showDialog(owner, true, owner.getResString(R.string.note));
	}
}
