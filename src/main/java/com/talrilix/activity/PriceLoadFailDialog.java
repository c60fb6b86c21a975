/*
 * Dialog that PriceLoadRunnable shows when a price load fails; neither confirm nor cancel adds any
 * action.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PriceLoadFailDialog extends AbstractConfirmDialog {
    final PriceLoadRunnable owner;

    PriceLoadFailDialog(PriceLoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
