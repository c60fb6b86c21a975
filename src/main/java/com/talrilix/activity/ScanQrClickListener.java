/*
 * Starts the ZXing CaptureActivity for a result with request code 0, so the scan comes back to
 * UserLoginActivity's onActivityResult under that code.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.karics.library.zxing.android.CaptureActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScanQrClickListener implements View.OnClickListener {
	final UserLoginActivity owner;
	
	ScanQrClickListener(UserLoginActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(owner, CaptureActivity.class);
		owner.startActivityForResult(intent, 0);
	}
}
