/*
 * Dialog that PayRunnable uses to show the server's error comment; its confirm and cancel handlers
 * are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PayErrorCallback extends AbstractConfirmDialog {
    final PayRunnable owner;

    PayErrorCallback(PayRunnable payRunnable) {
        this.owner = payRunnable;
    }

    @Override
    public void onConfirm()
	{
		
	}

	@Override
	public void onCancel()
	{
		
	}
}
