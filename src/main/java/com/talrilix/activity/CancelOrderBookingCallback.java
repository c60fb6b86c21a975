/*
 * Confirm callback for the plain cancel dialog, used for orders not of type 8 whose state is 10 or
 * below. Confirming calls cancelBooking and logs to both analytics services, but unlike
 * CancelOrderConfirmCallback it does not set pollCount first.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class CancelOrderBookingCallback extends AbstractConfirmDialog{
	final CancelOrderClickListener parent;
	CancelOrderBookingCallback(CancelOrderClickListener parent){
		this.parent=parent;
	}
	@Override
	public void onConfirm() {
		parent.activity.cancelBooking();
		MobclickAgent.onEvent(parent.activity, "appointment_cancle_order");
		StatService.trackCustomEvent(parent.activity, "ordering_cancel_booking");
	}

	@Override
	public void onCancel() {
	}
}
