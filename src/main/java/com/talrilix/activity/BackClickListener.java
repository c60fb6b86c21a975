/*
 * Closes UserAddressActivity when its back control is clicked, after first reporting the click to
 * the NBSEventTrace monitoring hook.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BackClickListener implements View.OnClickListener {
	final UserAddressActivity owner;
	
	BackClickListener(UserAddressActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		owner.finish();
	}
}
