/*
 * Stores the reward markup from the server in appConfig; a null model or a failure leaves the
 * earlier value in place.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import com.talrilix.api.PriceApi;
import com.talrilix.okhttp.model.RewardPriceModel;

/**
 * 奖励加价监听
 */
class RewardPriceCallback implements PriceApi.RewardPriceCallback {

    final MainPageActivity activity;

    RewardPriceCallback(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RewardPriceModel rewardPriceModel) {
        if (rewardPriceModel == null) {
            return;
        }

        // Unlike most of these callbacks, this one does not check isFinishing, so the value is
        // stored even while the activity closes.
        activity.appConfig.setRewardPrice(rewardPriceModel);
    }

    @Override
    public void onFailure(String msg) {
    }
}
