/*
 * Confirm dialog used by ShareRuleRunnable when the notice cannot be loaded. Its confirm and
 * cancel callbacks do nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ShareRuleNoticeDialog extends AbstractConfirmDialog {

	final ShareRuleRunnable shareRuleRunnable;

	ShareRuleNoticeDialog(ShareRuleRunnable shareRuleRunnable) {
		this.shareRuleRunnable = shareRuleRunnable;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}

}
