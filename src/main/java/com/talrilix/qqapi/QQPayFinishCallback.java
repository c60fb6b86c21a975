/*
 * Dialog callback whose confirm and cancel handlers both just finish the QQPayCallBackActivity and
 * do nothing else.
 */
package com.talrilix.qqapi;

import com.talrilix.customView.AbstractConfirmDialog;

class QQPayFinishCallback extends AbstractConfirmDialog {
	final QQPayCallBackActivity activity;

	QQPayFinishCallback(QQPayCallBackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.finish();
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}
}
