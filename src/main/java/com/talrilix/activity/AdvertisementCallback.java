/*
 * Stores the result of the ad request in ObjectCache, under the same key the welcome screen uses
 * for its intent extra. A non-empty list stores its first ad; an empty list stores a blank
 * AdvertisementModel, so an older cached ad is overwritten. A failed request leaves the cache
 * unchanged.
 */
package com.talrilix.activity;

import com.talrilix.api.AdvertisementApi;
import com.talrilix.okhttp.model.AdvertisementModel;
import com.talrilix.util.ObjectCache;

import java.util.ArrayList;

class AdvertisementCallback implements AdvertisementApi.AdPosition2Callback {
    final WelcomeActivity activity;

    AdvertisementCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<AdvertisementModel> advertisementlist) {
        if (advertisementlist.size() > 0) {
            ObjectCache.saveObject(this.activity, "welcome_advertisement_model", advertisementlist.get(0));
        } else {
            ObjectCache.saveObject(this.activity, "welcome_advertisement_model", new AdvertisementModel());
        }
    }

    @Override
    public void onFailure(String error) {
    }
}
