/*
 * Passes the update-info response from BusinessFactory to MapDrvActivity's showUpdateDialog. When
 * the factory returns null, no dialog is shown.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.UpdateInfoResponse;

/*************APP 更新*************/
class UpdateInfoHandler implements Runnable {
	final MapDrvActivity activity;

	UpdateInfoHandler(MapDrvActivity activity) {
		this.activity = activity;
	}

	public void run()
	{
		UpdateInfoResponse responseBean = (UpdateInfoResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.UpdateInfoResponse");
		if (responseBean != null) {
			activity.showUpdateDialog(responseBean);
		}
	}
}
