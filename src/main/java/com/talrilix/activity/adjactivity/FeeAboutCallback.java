/*
 * Shows the estimated fare from a fee response on the main page overlay and keeps the fee details
 * on the pending order model.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import com.talrilix.api.PriceApi;
import com.talrilix.okhttp.model.FeeAboutModel;

/**
 * 订单费用信息
 */
class FeeAboutCallback implements PriceApi.FeeAboutCallback {

    final MainPageActivity activity;

    FeeAboutCallback(MainPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(FeeAboutModel feeAboutModel) {
        if (activity.isFinishing()) {
            return;
        }
        boolean hasDiscount = false;
        // True only when a discount response is stored, its list exists and it holds at least one
        // entry; if DiscountUnusedCallback has not run yet, this stays false.
        if (activity.appConfig.getDiscountResponse() != null && activity.appConfig.getDiscountResponse().getDiscountRspList() != null && activity.appConfig.getDiscountResponse().getDiscountRspList().size() > 0){
            hasDiscount = true;
        }

        // Concatenating with an empty string turns the pay amount into the text shown.
        activity.overView.setEstimatePrice(feeAboutModel.getPayMoney() + "", hasDiscount);
        activity.postOrderModel.setFeeAboutModel(feeAboutModel);
    }

    @Override
    public void onFailure(String msg) {
    }

}
