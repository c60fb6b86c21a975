/*
 * Confirmation dialog raised by GoldenPriceClickListener. Confirming logs an analytics event and
 * calls confirmDriver on the listener's activity, while cancelling only logs a separate event.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;
import com.umeng.analytics.MobclickAgent;

class GoldenConfirmDialog extends AbstractConfirmDialog {
    final GoldenPriceClickListener parent;

    GoldenConfirmDialog(GoldenPriceClickListener listener) {
        parent = listener;
    }

    @Override
    public void onConfirm() {
        MobclickAgent.onEvent(parent.activity, "main_golden_confirm");
        parent.activity.confirmDriver();
    }

    @Override
    public void onCancel() {
        MobclickAgent.onEvent(parent.activity, "main_golden_cancel");
    }

}
