package com.talrilix.wxapi;

import com.talrilix.customView.AbstractConfirmDialog;

/**
 * The WeChat pay failure tip: either button leaves the result screen.
 */
class WXPayFailTip extends AbstractConfirmDialog {
	final WXPayEntryActivity activity;

	WXPayFailTip(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}

	@Override
	public void onCancel() {
		activity.finish();
	}
}
