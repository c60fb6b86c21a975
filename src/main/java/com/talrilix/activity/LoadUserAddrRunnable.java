/*
 * Caches the user's saved addresses through ObjectCache. Each model in a GetUserAddrResponse with
 * type 1 is saved as home_suggest_model, and each model with type 2 is saved as
 * company_suggest_model.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.GetUserAddrResponse;
import com.talrilix.okhttp.model.UserAddrModel;
import com.talrilix.util.ObjectCache;

class LoadUserAddrRunnable implements Runnable {
	final UserLoginActivity owner;
	
	LoadUserAddrRunnable(UserLoginActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		GetUserAddrResponse getUserAddrResponse = (GetUserAddrResponse) BusinessFactory
				.getResponseBeanByName("com.talrilix.business.GetUserAddrResponse");
		
		// A missing response or model list leaves the cache as it was, for example still holding
		// the "null" strings that LoginResponseCallback writes before loading.
		if (getUserAddrResponse != null && getUserAddrResponse.getUserAddrModels() != null) {
			// Models of any other type are skipped. If several models share a type, the last one
			// in the list overwrites the earlier ones.
			for (UserAddrModel model : getUserAddrResponse.getUserAddrModels()) {
				if (model.getAddressType() == 1) {
					ObjectCache.saveObject(owner, "home_suggest_model", model);
				} else if (model.getAddressType() == 2) {
					ObjectCache.saveObject(owner, "company_suggest_model",model);
				}
			}
		}
	}
}
