/*
 * Confirm dialog that QQPayRunnable shows when no payment token was obtained. Both callbacks are
 * empty, so neither button starts further work.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class QQPayTokenFailDialog extends AbstractConfirmDialog {
    final QQPayRunnable parent;

    QQPayTokenFailDialog(QQPayRunnable runnable) {
        parent = runnable;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

}
