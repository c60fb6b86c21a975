/*
 * Confirm dialog that QQPayResultRunnable2 shows when no usable response came back. Both callbacks
 * are empty, so neither button starts further work.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class QQPayFailDialog extends AbstractConfirmDialog {
    final QQPayResultRunnable2 parent;

    QQPayFailDialog(QQPayResultRunnable2 runnable) {
        parent = runnable;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

}
