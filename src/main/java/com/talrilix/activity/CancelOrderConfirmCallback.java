/*
 * Confirm callback for the normal cancel dialog of type 8 orders. It copies the order state into
 * pollCount, then calls cancelBooking and logs to both analytics services; cancelling does
 * nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class CancelOrderConfirmCallback extends AbstractConfirmDialog{
	final CancelOrderClickListener parent;
	CancelOrderConfirmCallback(CancelOrderClickListener parent){
		this.parent=parent;
	}
	@Override
	public void onConfirm() {
		parent.activity.pollCount = parent.activity.orderDetail.getState();
		parent.activity.cancelBooking();// 去取消订单
		MobclickAgent.onEvent(parent.activity, "appointment_cancle_order");
		StatService.trackCustomEvent(parent.activity, "ordering_cancel_booking");
	}
	@Override
	public void onCancel() {
	}
}
