/*
 * Dialog that QQPayResultRunnable uses for the generic get_data_fail text; both button handlers
 * are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class QQPayFailCallback extends AbstractConfirmDialog {
    final QQPayResultRunnable owner;

    QQPayFailCallback(QQPayResultRunnable qQPayResultRunnable) {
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
