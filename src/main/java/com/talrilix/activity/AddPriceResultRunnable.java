/*
 * Handles a finished add-price request. It hides the loading dialog, reads the shared
 * reward-driver response bean, and on success returns the entered price to the screen that
 * launched this one.
 */
package com.talrilix.activity;

import android.content.Intent;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.RewardDriverResponse;

class AddPriceResultRunnable implements Runnable {
    final AddPriceActivity activity;

    AddPriceResultRunnable(AddPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        RewardDriverResponse addPriceResponse = (RewardDriverResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.RewardDriverResponse");
        // Only isSuccess == 1 closes the screen; a null bean or any other value leaves the
        // activity open and shows no message.
        if (addPriceResponse != null && addPriceResponse.getIsSuccess() == 1) {
            Intent intent = new Intent();
            intent.putExtra("addprice", activity.priceInput);
            // Result code 202 with the extra "addprice" carries activity.priceInput back to the
            // caller of startActivityForResult.
            activity.setResult(202, intent);
            activity.finish();
        }
    }
}
