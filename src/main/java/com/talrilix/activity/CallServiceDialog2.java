/*
 * Confirm dialog for the service call prompt: confirming starts a phone call to the customer
 * service number from resources, and cancelling does nothing.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.net.Uri;

import com.talrilix.R;
import com.talrilix.customView.AbstractConfirmDialog;

class CallServiceDialog2 extends AbstractConfirmDialog {
    final RequestBackCallClickListener owner;

    CallServiceDialog2(RequestBackCallClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // ACTION_CALL dials without the dialer's confirm step, which requires the call-phone
        // permission.
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.owner.activity.getResources().getString(R.string.customer_service_number)));
        this.owner.activity.startActivity(intent);
    }

    @Override
    public void onCancel() {
    }
}
