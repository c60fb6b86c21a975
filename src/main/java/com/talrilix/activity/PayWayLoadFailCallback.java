/*
 * Dialog that PayWayLabelRunnable shows when the payment-way response is missing; both button
 * handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PayWayLoadFailCallback extends AbstractConfirmDialog {
    final PayWayLabelRunnable owner;

    PayWayLoadFailCallback(PayWayLabelRunnable payWayLabelRunnable) {
        this.owner = payWayLabelRunnable;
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
