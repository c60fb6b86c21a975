/*
 * Opens H5Activity on the call protocol page, using the URL stored under callProtocolUrl with the
 * app version added as a query parameter.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ProtocolClickListener implements View.OnClickListener {
	final UserLoginActivity owner;

	ProtocolClickListener(UserLoginActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(owner, H5Activity.class);
		// If no URL is stored, the value becomes "?version=" plus the version. For example, a
		// stored "u" with version 2.1 gives "u?version=2.1".
		intent.putExtra("url",
				owner.preferences.getString("callProtocolUrl", "") + "?version="
						+ owner.getAppVersion());
		owner.startActivity(intent);
	}
}
