/*
 * Stores the city price rules returned by the server in the main page's appConfig. A null reply, a
 * missing rule set or a failure leaves the earlier prices in place, and the update runs even if
 * the activity is finishing.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import com.talrilix.api.PriceApi;
import com.talrilix.okhttp.response.PriceDriverServerResponse;

class PriceLoadListener implements PriceApi.PriceDriverServerCallback {

    final MainPageActivity activity;

    PriceLoadListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PriceDriverServerResponse m) {
        if (m != null && m.getCityPriceDetailRuleRsp() != null) {
            activity.appConfig.setServerPrices(m.getCityPriceDetailRuleRsp());
        }
    }

    @Override
    public void onFailure(String errorMsg) {
    }
}
