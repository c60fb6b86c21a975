/*
 * Confirm dialog tied to SelectPayActivity whose confirm and cancel callbacks take no action, so
 * dismissing it has no further effect.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class SelectPayDialogListener extends AbstractConfirmDialog {

	final SelectPayActivity selectPayActivity;

	SelectPayDialogListener(SelectPayActivity selectPayActivity) {
		this.selectPayActivity = selectPayActivity;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}

}
