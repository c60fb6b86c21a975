/*
 * Reset listener of the order view that enters order mode, the reverse of the setOrderMode(false)
 * calls made by create and cancel, and logs the confirm tap.
 */
package com.talrilix.activity;

import com.talrilix.widget.MyOrderView;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class OrderConfirmCallback implements MyOrderView.OnResetListener {
	final MapDrvActivity activity;

	OrderConfirmCallback(MapDrvActivity paramMapDrvActivity) {
		this.activity = paramMapDrvActivity;
	}

	@Override
	public void onReset() {
		this.activity.setOrderMode(true);

		// 友盟统计
		MobclickAgent.onEvent(this.activity, "main_btn_confirm_order");
		
		StatService.trackCustomEvent(this.activity,"main_btn_confirm_order");
	}
}
