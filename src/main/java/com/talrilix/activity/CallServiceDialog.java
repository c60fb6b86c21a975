/*
 * Confirming starts an ACTION_CALL intent to a tel: URI built from the customer service number
 * resource, which dials directly and needs the CALL_PHONE permission; cancelling does nothing.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.net.Uri;

import com.talrilix.R;
import com.talrilix.customView.AbstractConfirmDialog;

class CallServiceDialog extends AbstractConfirmDialog {
    final CallServiceClickListener2 listener;

    CallServiceDialog(CallServiceClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        this.listener.activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.listener.activity.getResources().getString(R.string.customer_service_number))));
    }

    @Override
    public void onCancel() {
    }
}
