/*
 * Opens coupon selection with the activity's coupon list when it has entries, expecting the choice
 * back under request code 102; the analytics events are logged even when no screen opens.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

class SelectCouponClickListener implements View.OnClickListener {
	final MapDrvActivity activity;

	SelectCouponClickListener(MapDrvActivity paramMapDrvActivity) {
		this.activity = paramMapDrvActivity;
	}

	public void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		if ((this.activity.couponList != null)
				&& (this.activity.couponList.size() != 0)) {
			Intent localIntent = new Intent(this.activity, SelectCouponActivity.class);
			// The list is cast to Serializable for the intent extra, so its runtime type must
			// implement that interface or the cast throws.
			localIntent.putExtra("list", (Serializable) this.activity.couponList);
			this.activity.startActivityForResult(localIntent, 102);
		}

		MobclickAgent.onEvent(this.activity, "confirm_select_coupon");
		StatService.trackCustomEvent(this.activity,"confirm_select_coupon");
	}
}
