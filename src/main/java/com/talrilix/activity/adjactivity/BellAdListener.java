/*
 * Caches the bell-position advertisements fetched for MainPageActivity, then opens the bell
 * dialog. A null or empty reply is stored as an empty list, so any success replaces the older
 * cached list. A failure only shows its message and keeps the cache as it was.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import com.talrilix.api.AdvertisementApi;
import com.talrilix.okhttp.model.AdvertisementModel;
import com.talrilix.util.ObjectCache;

import java.util.ArrayList;

class BellAdListener implements AdvertisementApi.AdPosition3Callback {
    final MainPageActivity activity;

    BellAdListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<AdvertisementModel> result) {
        if (!activity.isFinishing()) {
            if (result != null && result.size() > 0) {
                ObjectCache.saveObject(activity, "advertisement_bell", result);
            } else {
                ObjectCache.saveObject(activity, "advertisement_bell", new ArrayList<AdvertisementModel>());
            }
            activity.showBellDialog();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        if (!activity.isFinishing()) {
            activity.showMessage(errorMsg);
        }
    }
}
