/*
 * Confirm dialog that dials the customer service number from resources on confirm; ACTION_CALL
 * places the call directly and needs the call permission, while cancel does nothing.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.net.Uri;

import com.talrilix.R;
import com.talrilix.customView.AbstractConfirmDialog;

class CallServiceTask extends AbstractConfirmDialog {

	final MoreActivity.MoreClickListener listener;

	CallServiceTask(MoreActivity.MoreClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ listener.activity.getResources().getString(
						R.string.customer_service_number)));
		listener.activity.startActivity(intent);
	}

	@Override
	public void onCancel() {
	}
}
