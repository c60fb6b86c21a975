/*
 * Saves the left-side state activity list from the response bean under left_state_active, or an
 * empty list when no response exists, so the key gets a value either way; no UI is touched.
 */
package com.talrilix.activity;

import com.talrilix.business.AdvertisementStateResponse;
import com.talrilix.business.BusinessFactory;
import com.talrilix.util.ObjectCache;

import java.util.ArrayList;

class StateAdvertisementTask implements Runnable{

	final MapDrvActivity activity;
	
	StateAdvertisementTask(MapDrvActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		AdvertisementStateResponse response = (AdvertisementStateResponse)BusinessFactory.getResponseBeanByName(AdvertisementStateResponse.class.getName());
		if(response != null)
			ObjectCache.saveObject(activity, "left_state_active", response.getModel());
		else
			ObjectCache.saveObject(activity, "left_state_active", new ArrayList());
	}

}
