/*
 * Dialog that PayRunnable uses for the generic get_data_fail message; its confirm and cancel
 * handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PayFailCallback extends AbstractConfirmDialog {
    final PayRunnable owner;

    PayFailCallback(PayRunnable payRunnable) {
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
