/*
 * Confirm-dialog callbacks for calling the driver. Confirming dials the order's phone number
 * through the parent listener's activity and logs a call analytics event; cancelling runs no code.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.net.Uri;

import com.talrilix.business.model.OrderListClientDetailResponseEn;
import com.talrilix.customView.AbstractConfirmDialog;
import com.umeng.analytics.MobclickAgent;

class CallDriverDialogListener extends AbstractConfirmDialog {
    CallDriverDialogListener(CallDriverClickListener2 parent,
                             OrderListClientDetailResponseEn order2) {
        this.parent = parent;
        order = order2;
    }

    final CallDriverClickListener2 parent;
    private final OrderListClientDetailResponseEn order;

    @Override
    public void onConfirm() {
        // ACTION_CALL places the call directly instead of opening the dialer, which on Android
        // needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + order.getPhone()));
        parent.activity.startActivity(intent);
        // The event is logged only after startActivity returns without throwing.
        MobclickAgent.onEvent(parent.activity, "call");

    }

    @Override
    public void onCancel() {

    }
}
