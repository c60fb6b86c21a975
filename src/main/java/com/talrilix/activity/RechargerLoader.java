/*
 * Fills the recharge options on the account screen from the cached recharger response, after
 * hiding the loading dialog. Only when the response exists with error code 200 does it store the
 * model list on the activity, label the amount buttons, set the remark text and show or hide the
 * custom amount field.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.RechargerResponse;

class RechargerLoader implements Runnable {
    final MyAccountActivity activity;

     RechargerLoader(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        RechargerResponse rechargerResponse = (RechargerResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.RechargerResponse");
        if (rechargerResponse != null && rechargerResponse.getErrorCode() == 200) {
            activity.rechargerModels = rechargerResponse.getcModels();
            // The four buttons are labelled only if at least four models came back. Models past
            // the fourth are ignored, and with fewer than four the labels stay as they were.
            if (activity.rechargerModels != null && activity.rechargerModels.size() >= 4) {
                activity.firstTabButton.setText(activity.rechargerModels.get(0).getAmountName());
                activity.secondTabButton.setText(activity.rechargerModels.get(1).getAmountName());
                activity.thirdTabButton.setText(activity.rechargerModels.get(2).getAmountName());
                activity.fourthTabButton.setText(activity.rechargerModels.get(3).getAmountName());
            }
            activity.preferentialText.setText(rechargerResponse.getRemark());

            // isDisOtherMoney true makes the amount field visible; false removes it from the
            // layout with GONE.
            if (rechargerResponse.isDisOtherMoney()) {
                activity.amountEditText.setVisibility(View.VISIBLE);
            } else {
                activity.amountEditText.setVisibility(View.GONE);
            }
        }

    }
}
