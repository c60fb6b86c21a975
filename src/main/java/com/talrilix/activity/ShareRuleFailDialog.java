/*
 * Confirm dialog used by ShareRuleResultRunnable for the get_data_fail text. Its confirm and
 * cancel callbacks take no further action.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ShareRuleFailDialog extends AbstractConfirmDialog {

	final ShareRuleResultRunnable shareRuleResultRunnable;

	ShareRuleFailDialog(ShareRuleResultRunnable shareRuleResultRunnable) {
		this.shareRuleResultRunnable = shareRuleResultRunnable;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}

}
