/*
 * Confirm dialog tied to ShareRuleActivity whose confirm and cancel callbacks take no action, so
 * dismissing it has no effect.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ShareRuleDialogListener extends AbstractConfirmDialog {

	final ShareRuleActivity shareRuleActivity;

	ShareRuleDialogListener(ShareRuleActivity shareRuleActivity) {
		this.shareRuleActivity = shareRuleActivity;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}

}
