/*
 * Confirm handler for the customer service dialog: confirming places the call, and cancelling does
 * nothing.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.net.Uri;

import com.talrilix.R;
import com.talrilix.customView.AbstractConfirmDialog;

class CallServiceDialogAction extends AbstractConfirmDialog {

    final CallServiceClickListener3 task;

    CallServiceDialogAction(CallServiceClickListener3 calllistener3) {
        super();
        task = calllistener3;
    }

    @Override
    public void onConfirm() {
        // ACTION_CALL dials at once without the dialer step and needs the CALL_PHONE permission.
        // The number is read again from resources.
        Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + task.activity.getResources()
                .getString(R.string.customer_service_number)));
        task.activity.startActivity(phoneIntent);
    }

    @Override
    public void onCancel() {
    }

}
