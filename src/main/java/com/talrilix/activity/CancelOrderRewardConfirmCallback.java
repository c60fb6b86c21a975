/*
 * Confirm callback for the reward fee warning of type 8 orders. It calls cancelBooking and logs to
 * both analytics services, relying on pollCount having been set to the order state before the
 * dialog opened.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class CancelOrderRewardConfirmCallback extends AbstractConfirmDialog{
	final CancelOrderClickListener parent;
	CancelOrderRewardConfirmCallback(CancelOrderClickListener parent){
		this.parent=parent;
	}
	@Override
	public void onConfirm() {
		parent.activity.cancelBooking();// 去取消订单
		MobclickAgent.onEvent(parent.activity, "appointment_cancle_order");
		StatService.trackCustomEvent(parent.activity, "ordering_cancel_booking");
	}
	@Override
	public void onCancel() {
	}
}
