/*
 * Saves the call protocol, business and share URLs from the URL response into the activity's
 * preferences.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.getUrlResponse;

class UrlConfigSaver implements Runnable {
	final MapDrvActivity activity;

	UrlConfigSaver(MapDrvActivity activity) {
		this.activity = activity;
	}

	public void run()
	{
		getUrlResponse responseBean = (getUrlResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.getUrlResponse");
		// Only the business URL is checked for null. The other two are stored as they come, and
		// each value is committed in its own edit.
		if ((responseBean == null) || (responseBean.getBusinessUrl() == null)) {
			return;
		}
		activity.preferences.edit().putString("callProtocolUrl", responseBean.getCallProtocolUrl()).commit();
		activity.preferences.edit().putString("businessUrl", responseBean.getBusinessUrl()).commit();
		activity.preferences.edit().putString("shareUrl", responseBean.getShareUrl()).commit();
	}
}
