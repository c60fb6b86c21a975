/*
 * Stores the right-side bell advertisement list from the response bean and shows or hides
 * changeModelLayout depending on whether any ads exist and which activity is on top.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.business.AdvertisementBellResponse;
import com.talrilix.business.BusinessFactory;
import com.talrilix.util.ObjectCache;

import java.util.ArrayList;

class BellAdvertisementTask implements Runnable {

	final MapDrvActivity activity;

	BellAdvertisementTask(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AdvertisementBellResponse response = (AdvertisementBellResponse) BusinessFactory
				.getResponseBeanByName(AdvertisementBellResponse.class
						.getName());
		if (response != null) {
			ObjectCache.saveObject(activity, "right_bell_advertisement",
					response.getModel());
			// A non-empty list while this map screen is on top hides the layout and opens the
			// image activity directly instead of showing the layout.
			if (response.getModel().size() == 0)
				activity.changeModelLayout.setVisibility(View.GONE);
			else if (activity.getTopActivityName(activity).equals(
					"com.talrilix.activity.MapDrvActivity")) {
				activity.changeModelLayout.setVisibility(View.GONE);
				activity.openImageActivity();
			} else
				activity.changeModelLayout.setVisibility(View.VISIBLE);
		} else {
			// With no response an empty list is saved under the same key, so the key gets a value
			// on both paths.
			activity.changeModelLayout.setVisibility(View.GONE);
			ObjectCache.saveObject(activity, "right_bell_advertisement",
					new ArrayList());
		}
	}
}
