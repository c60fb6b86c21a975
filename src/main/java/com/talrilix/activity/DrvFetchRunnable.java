/*
 * Pushes the latest driver lookup result into the map screen. It reads the cached DrvResponse from
 * BusinessFactory and passes it, and its driver list, to the activity; the list is null when no
 * response is cached.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.DrvResponse;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;

import java.util.List;

/**
 * 显示司机位置请求的结果
 * 
 */
class DrvFetchRunnable implements Runnable {

	final MapDrvActivity activity;

	DrvFetchRunnable(MapDrvActivity paramActivity) {
		this.activity = paramActivity;
	}

	public void run() {
		// A finishing activity is skipped so that no views are updated during teardown.
		if (this.activity.isFinishing()) {
			return;
		}
		DrvResponse drvResponse = (DrvResponse) BusinessFactory
				.getResponseBeanByName("com.talrilix.business.DrvResponse");

		this.activity.showDrivers(drvResponse);

		if (drvResponse != null) {

			List<DriverSimpleInfoModel> drvModelList = drvResponse.getDrvModels();

			this.activity.showDriverList(drvModelList);

		} else {
			this.activity.showDriverList(null);
		}
	}
}
