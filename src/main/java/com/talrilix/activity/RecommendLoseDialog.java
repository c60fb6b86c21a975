/*
 * Dialog shown when the recommend action finds no order model. Confirming finishes the wait
 * activity, reached through the listener and its updater.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class RecommendLoseDialog extends AbstractConfirmDialog {
    final RecommendClickListener listener;

    RecommendLoseDialog(RecommendClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        this.listener.updater.activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
