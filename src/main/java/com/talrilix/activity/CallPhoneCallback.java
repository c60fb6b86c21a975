/*
 * Confirm handler that starts an ACTION_CALL intent for the fixed tel: URI from the
 * ContactClickListener's activity; cancel does nothing.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.net.Uri;

import com.talrilix.customView.AbstractConfirmDialog;

class CallPhoneCallback extends AbstractConfirmDialog {
	final BusinessCooperationActivity.ContactClickListener listener;

	CallPhoneCallback(BusinessCooperationActivity.ContactClickListener paramContactClickListener)
	{
		this.listener = paramContactClickListener;
	}

	@Override
	public void onCancel()
	{
	}

	@Override
	public void onConfirm()
	{
		// ACTION_CALL needs the CALL_PHONE permission; without it startActivity throws a
		// SecurityException.
		Intent localIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:000-00000000"));
		this.listener.activity.startActivity(localIntent);
	}
}
