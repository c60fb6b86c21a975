/*
 * Applies a fetched driver response to MapDrvActivity unless the activity is finishing. It stamps
 * the fetch time under "driver" plus driverType, the same key DriverCategoryListener checks for
 * freshness, and then draws the driver markers.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.GetDriverNewResponse;

/*************SeekBar点击事件线程**************/
class DriverInfoUpdater implements Runnable {
	final MapDrvActivity activity;

	DriverInfoUpdater(MapDrvActivity activity) {
		this.activity = activity;
	}

	public void run()
	{
		if (activity.isFinishing()) {
			return;
		}
		GetDriverNewResponse resultBean = (GetDriverNewResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.GetDriverNewResponse");
		if (resultBean != null)
		{
			activity.preferences.edit().putLong("driver" + activity.driverType, System.currentTimeMillis()).commit();

			activity.showDriverMarkers(resultBean);
		}
	}
}
