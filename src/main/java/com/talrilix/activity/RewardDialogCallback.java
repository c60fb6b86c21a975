/*
 * Button handlers for the reward dialog raised by MapDrvHandler message 7. Both buttons log to the
 * two analytics services under different event names, and only confirm goes on to call
 * submitPostOrder(true).
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class RewardDialogCallback extends AbstractConfirmDialog {
	final MapDrvHandler handler;

	RewardDialogCallback(MapDrvHandler paramMapDrvHandler) {
		this.handler = paramMapDrvHandler;
	}

	@Override
	public void onCancel() {
		MobclickAgent.onEvent(this.handler.activity, "forgetit");
		StatService.trackCustomEvent(this.handler.activity,"ds_cancel");
	}

	@Override
	public void onConfirm() {
		MobclickAgent.onEvent(this.handler.activity, "immediately_rewards");
		StatService.trackCustomEvent(this.handler.activity,"ds_at_once");
		this.handler.activity.submitPostOrder(true);
	}
}
