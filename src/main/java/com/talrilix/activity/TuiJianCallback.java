/*
 * Request callback for TuiJianActivity whose success, error and cancel callbacks all do nothing,
 * so the request's outcome is not shown.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class TuiJianCallback implements RequestCallback {

	final TuiJianActivity tuiJianActivity;

	TuiJianCallback(TuiJianActivity tuiJianActivity) {
		this.tuiJianActivity = tuiJianActivity;
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onError(String errorComment) {
	}

	@Override
	public void onCancel() {
	}

}
