/*
 * Dialog that QQPayResultRunnable uses to show the server's error comment; both button handlers
 * are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class QQPayErrorCallback extends AbstractConfirmDialog {
    final QQPayResultRunnable owner;

    QQPayErrorCallback(QQPayResultRunnable qQPayResultRunnable) {
        this.owner = qQPayResultRunnable;
    }

    @Override
    public void onConfirm()
	{
		
	}

	@Override
	public void onCancel()
	{
		
	}
}
