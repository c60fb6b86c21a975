/*
 * On click, traces the event and then calls UserLoginActivity.submitLogin.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoginModeClickListener implements View.OnClickListener {

	final UserLoginActivity owner;

	LoginModeClickListener(UserLoginActivity owner) {
		this.owner = owner;

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		owner.submitLogin();
	}
}
