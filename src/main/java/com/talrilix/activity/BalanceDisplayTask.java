/*
 * Fills the rewards text from the latest TongYongResponse held by BusinessFactory, showing its
 * result followed by the to_the_account string in an orange font.
 */
package com.talrilix.activity;

import android.text.Html;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.TongYongResponse;

class BalanceDisplayTask implements Runnable {

    final PostOrderWaitActivity activity;

    BalanceDisplayTask(PostOrderWaitActivity postorderwaitactivity) {
        super();
        this.activity = postorderwaitactivity;
    }

    @Override
    public void run() {
        TongYongResponse rsp = (TongYongResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.TongYongResponse");

        // A missing response or a nonzero error code leaves the text unchanged. It sets a view's
        // text, so it has to run on the UI thread.
        if (rsp != null && rsp.getErrorCode() == 0) {
            activity.rewardsText.setText(Html.fromHtml("<font color='#FA520F'>" + rsp.getModel().getResult().toString()
                    + activity.getResString(R.string.to_the_account)));
        }
    }
}
