/*
 * Confirm dialog that QQPayResultRunnable2 shows with a server error comment. Both callbacks are
 * empty, so neither button starts further work.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class QQPayErrorDialog extends AbstractConfirmDialog {
    final QQPayResultRunnable2 parent;

    QQPayErrorDialog(QQPayResultRunnable2 runnable) {
        parent = runnable;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

}
