/*
 * Caches the left-banner advertisements for MainPageActivity under advertisement_left_banner, then
 * refreshes the banner. A null or empty reply is saved as an empty list, so old banner entries are
 * replaced. A failure only shows its message and leaves the cache as it was. Nothing runs once the
 * activity is finishing.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import com.talrilix.api.AdvertisementApi;
import com.talrilix.okhttp.model.AdvertisementModel;
import com.talrilix.util.ObjectCache;

import java.util.ArrayList;

class LeftBannerAdListener implements AdvertisementApi.AdPosition1Callback {

    final MainPageActivity activity;

    LeftBannerAdListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<AdvertisementModel> result) {
        if (!activity.isFinishing()) {
            if (result != null && result.size() > 0) {
                ObjectCache.saveObject(activity, "advertisement_left_banner", result);
            } else {
                ObjectCache.saveObject(activity, "advertisement_left_banner", new ArrayList<AdvertisementModel>());
            }

            activity.refreshLeftBanner();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        if (!activity.isFinishing()) {
            activity.showMessage(errorMsg);
        }
    }
}
