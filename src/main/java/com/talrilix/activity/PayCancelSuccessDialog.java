/*
 * Dialog shown after a successful cancel. Confirm and cancel do the same thing, sending a
 * broadcast and finishing the payment notice, so the screen closes whichever button is used.
 */
package com.talrilix.activity;

import android.content.Intent;

import com.talrilix.customView.AbstractConfirmDialog;

class PayCancelSuccessDialog extends AbstractConfirmDialog {

    final PayCancelGrabTask owner;

    PayCancelSuccessDialog(PayCancelGrabTask activity) {
        this.owner = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        owner.owner.sendBroadcast(intent);
        owner.owner.finish();
    }

    @Override
    public void onCancel() {
        Intent intent = new Intent();
        owner.owner.sendBroadcast(intent);
        owner.owner.finish();
    }

}
