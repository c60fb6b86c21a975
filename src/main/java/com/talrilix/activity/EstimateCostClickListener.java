/*
 * Opens the fare estimate screen for the current pin, after checking that a location and a channel
 * code exist. The code comes from ChannelUtil.mapChannelCode on the stored city and district codes
 * and is passed on with the driver type.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import com.talrilix.util.ChannelUtil;
import com.talrilix.widget.ToastUtil;

class EstimateCostClickListener implements View.OnClickListener {
	final MapDrvActivity activity;

	EstimateCostClickListener(MapDrvActivity paramMapDrvActivity) {
		this.activity = paramMapDrvActivity;
	}

	public void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		// The coordinates pass through Float and so lose precision beyond about seven significant
		// digits; they are used only for the zero test.
		double d1 = Float.valueOf(this.activity.preferences.getString("lng","0"))
				.floatValue();
		double d2 = Float.valueOf(this.activity.preferences.getString("lat", "0"))
				.floatValue();

		String city_code = activity.preferences.getString("city_code", "");
		String district_code = activity.preferences.getString(
				"district_code", "");
		String cc = ChannelUtil.mapChannelCode(city_code, district_code);


		// A missing preference defaults to "0", so a latitude of 0.0, or a null or empty channel
		// code, stops here with a toast.
		if ((d1 == 0.0D) || (d2 == 0.0D) || (cc==null) ||(cc.equals(""))) {
			ToastUtil.showToast(this.activity, "获取定位信息失败");
			return;
		}

		Intent localIntent = new Intent(this.activity,
				AddressCheckActivity.class);
		localIntent.putExtra("driverType", this.activity.driverType);
		localIntent.putExtra("cityCode", cc);
		this.activity.startActivity(localIntent);
		MobclickAgent.onEvent(this.activity, "confirm_estimate_cost");
		StatService.trackCustomEvent(this.activity,"confirm_estimate_cost");
	}
}
