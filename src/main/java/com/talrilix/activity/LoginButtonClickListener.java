package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoginButtonClickListener implements View.OnClickListener {
	final UserLoginActivity owner;

	LoginButtonClickListener(UserLoginActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// This click routes to handleBack rather than to any login call.
		owner.handleBack();
	}
}
