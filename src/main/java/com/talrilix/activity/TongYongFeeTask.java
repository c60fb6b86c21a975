/*
 * Reads the stored TongYong response and, on error code 0, shows its result in the rewards text.
 * It also records that result as this round's extra amount, with pendingState set to pollCount, so
 * the wait-state updater and ConfirmFeeClickListener can tell whether the amount belongs to the
 * current round.
 */
package com.talrilix.activity;

import android.text.Html;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.TongYongResponse;

class TongYongFeeTask implements Runnable {
    final PostDJOrderWaitActivity activity;

    TongYongFeeTask(PostDJOrderWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TongYongResponse response = (TongYongResponse) BusinessFactory.getResponseBeanByName(TongYongResponse.class.getName());
        if (response != null && response.getErrorCode() == 0) {
            this.activity.pendingState = this.activity.pollCount;
            // The result's text must parse as a double, or parseDouble throws
            // NumberFormatException.
            this.activity.otherMoneyValue = Double.parseDouble(response.getModel().getResult().toString());
            this.activity.rewardsText.setText(Html.fromHtml(new StringBuilder(String.valueOf("<font color='#FA520F'>" + response.getModel().getResult().toString())).append(this.activity.getResString(R.string.to_the_account)).toString()));
        }
    }
}
