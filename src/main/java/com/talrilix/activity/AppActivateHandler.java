/*
 * Reads the app activation response from BusinessFactory. When that response reports code 0, it
 * records in the activity's preferences that activation has been posted.
 */
package com.talrilix.activity;

import com.talrilix.business.AppActivateResponse;
import com.talrilix.business.BusinessFactory;

/*************app启动统计*************/
class AppActivateHandler implements Runnable {
	final MapDrvActivity activity;

	AppActivateHandler(MapDrvActivity activity) {
		this.activity = activity;
	}

	public void run()
	{
		AppActivateResponse responseBean = (AppActivateResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.AppActivateResponse");

		// A null response, a null code or any nonzero code leaves the stored flag as it was.
		if ((responseBean != null) && (responseBean.getCode() != null) && (responseBean.getCode().intValue() == 0))
		{
			activity.preferences.edit().putBoolean("is_post_app_activate", true).commit();
		}
	}
}
