package com.talrilix.api;

import com.talrilix.okhttp.model.RewardPriceModel;
import com.google.gson.reflect.TypeToken;

/**
 * Gson TypeToken subclass carrying RewardPriceModel as the parse target for
 * RewardPriceRequestCallback's replies.
 */
class RewardPriceTypeToken extends TypeToken<RewardPriceModel> {

    final RewardPriceRequestCallback rewardPriceRequestCallback;

    RewardPriceTypeToken(RewardPriceRequestCallback rewardpricerequestcallback) {
        rewardPriceRequestCallback = rewardpricerequestcallback;
    }
}
