/*
 * Uses ObjectCache to save the user's home and company addresses from the address response, with
 * the cache key chosen by address type.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.GetUserAddrResponse;
import com.talrilix.okhttp.model.UserAddrModel;

class UserAddrSaver implements Runnable {
	final MapDrvActivity activity;

	UserAddrSaver(MapDrvActivity activity) {
		this.activity = activity;
	}

	public void run()
	{
		GetUserAddrResponse response = (GetUserAddrResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.GetUserAddrResponse");

		if ((response == null) || (response.getUserAddrModels() == null)) {
			return;
		}
		for (UserAddrModel userAddrModel : response.getUserAddrModels()) {
			// Type 1 goes to home_suggest_model and type 2 to company_suggest_model. Other types
			// are skipped, and a later entry of the same type overwrites an earlier one.
			if (userAddrModel.getAddressType().intValue() == 1) {
				com.talrilix.util.ObjectCache.saveObject(activity, "home_suggest_model", userAddrModel);
			} else if (userAddrModel.getAddressType().intValue() == 2) {
				com.talrilix.util.ObjectCache.saveObject(activity, "company_suggest_model", userAddrModel);
			}
		}
	}
}
