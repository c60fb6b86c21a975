/*
 * Closes UserAddrChooseActivity on click, after reporting the click to the NBSEventTrace hook.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseClickListener implements View.OnClickListener {
	final UserAddrChooseActivity owner;
	
	CloseClickListener(UserAddrChooseActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		owner.finish();
	}
}
