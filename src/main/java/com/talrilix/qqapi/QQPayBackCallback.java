/*
 * Dialog callback in which both confirm and cancel simply finish the QQPayCallBackActivity, so
 * neither choice triggers further work.
 */
package com.talrilix.qqapi;

import com.talrilix.customView.AbstractConfirmDialog;

class QQPayBackCallback extends AbstractConfirmDialog {
	final QQPayCallBackActivity activity;

	QQPayBackCallback(QQPayCallBackActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onCancel() {
		this.activity.finish();
	}
	@Override
	public void onConfirm() {
		 this.activity.finish();
	}
}
