/*
 * Confirm dialog used by ShareRuleResultRunnable for a server error comment. Its confirm and
 * cancel callbacks take no action.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ShareRuleCommentDialog extends AbstractConfirmDialog {

	final ShareRuleResultRunnable shareRuleResultRunnable;

	ShareRuleCommentDialog(ShareRuleResultRunnable shareRuleResultRunnable) {
		this.shareRuleResultRunnable = shareRuleResultRunnable;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}

}
