/*
 * Answers the failed-order dialog. Confirm re-posts the order saved in appData through postOrder
 * and records a resend event. Cancel records timeout events with both analytics services and
 * finishes the activity.
 */
package com.talrilix.activity;

import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class FailedOrderDialog extends com.talrilix.customView.AbstractConfirmDialog {
	final OrderDetailRefreshRunnable activity;

	FailedOrderDialog(OrderDetailRefreshRunnable activity){this.activity = activity;}
@Override
		public void onConfirm() {
		// getPostOrder supplies the request that was sent earlier, so the same order is submitted
		// again.
		this.activity.activity.postOrder(this.activity.activity.appData.getPostOrder());    
		MobclickAgent.onEvent(this.activity.activity, "repeat_send");
		StatService.trackCustomEvent(this.activity.activity,  "ordering_single_fail_alert_repeat");
		}

		@Override
		public void onCancel() {
			MobclickAgent.onEvent(this.activity.activity, "cancle_timeout");
			StatService.trackCustomEvent(this.activity.activity,  "ordering_single_fail_alert_cancel");
			this.activity.activity.finish();
		}
}
