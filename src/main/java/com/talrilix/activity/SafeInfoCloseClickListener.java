/*
 * Click listener that closes SafeInfoDialogActivity after NBSEventTrace records the click.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SafeInfoCloseClickListener implements View.OnClickListener {
	final SafeInfoDialogActivity activity;

	SafeInfoCloseClickListener(final SafeInfoDialogActivity safeInfoDialogActivity) {
		super();
		activity = safeInfoDialogActivity;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		activity.finish();
	}
}
