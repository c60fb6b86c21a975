/*
 * Reads the service-check response bean: error code 0 marks the city open in preferences and shows
 * a fixed toast, code 4 logs two analytics events and shows the not-dredge toast.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.TongYongResponse;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class NearbyDriverCheckTask implements Runnable {

	final MapDrvActivity activity;

	NearbyDriverCheckTask(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		TongYongResponse response = (TongYongResponse) BusinessFactory
				.getResponseBeanByName(TongYongResponse.class.getName());
		if (response != null) {
			if (response.getErrorCode() == 0) {
				activity.preferences.edit().putBoolean("isCityOpen", true).commit();
				activity.showToast("附近司机都在服务中");
			} else if (response.getErrorCode() == 4) {
				MobclickAgent.onEvent(activity, "no_open");
				StatService.trackCustomEvent(activity, "err_no_server");
				activity.showToast(activity.getResString(R.string.not_dredge));
			}
		}
	}
}
