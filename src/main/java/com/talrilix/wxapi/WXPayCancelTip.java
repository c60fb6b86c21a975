package com.talrilix.wxapi;

import com.talrilix.customView.AbstractConfirmDialog;

/**
 * The WeChat pay cancel tip: either button leaves the result screen.
 */
class WXPayCancelTip extends AbstractConfirmDialog {
	final WXPayEntryActivity activity;

	WXPayCancelTip(WXPayEntryActivity activity) {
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
