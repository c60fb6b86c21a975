/*
 * Dialog callback that places a phone call to the customer service number when confirmed, and does
 * nothing on cancel.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.net.Uri;

import com.talrilix.R;
import com.talrilix.customView.AbstractConfirmDialog;

class CallServiceDialogCallback extends AbstractConfirmDialog {
	final CallServiceClickListener4 clickListener;

	CallServiceDialogCallback(final CallServiceClickListener4 callServiceClickListener4) {
		super();
		clickListener = callServiceClickListener4;
	}

	@Override
	public void onConfirm() {
		// Builds a tel: URI from the same string resource the dialog showed, so the dialled number
		// matches the displayed one. ACTION_CALL dials at once, and Android requires the
		// CALL_PHONE permission for it.
		clickListener.activity.startActivity(new Intent("android.intent.action.CALL",
			Uri.parse(new StringBuilder("tel:").append(
				clickListener.activity.getResources().getString(R.string.customer_service_number)).toString())));
	}

	@Override
	public void onCancel() {}
}
