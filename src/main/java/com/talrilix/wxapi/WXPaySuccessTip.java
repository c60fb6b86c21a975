package com.talrilix.wxapi;

import android.content.Intent;

import com.talrilix.customView.AbstractConfirmDialog;

/**
 * The WeChat pay success tip: confirming it tells the open order screen to close, then leaves.
 */
class WXPaySuccessTip extends AbstractConfirmDialog {
	final WXPayEntryActivity activity;

	WXPaySuccessTip(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.sendBroadcast(new Intent("close_order_state_view_action"));
		activity.finish();
	}

	@Override
	public void onCancel() {
		activity.finish();
	}
}
