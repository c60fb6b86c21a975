package com.talrilix.activity;

import com.talrilix.R;

/**
 * Runs when the recharge options request fails: the loading dialog closes and get_data_fail is
 * shown, unless the activity is finishing.
 */
class RechargeListRunnable implements Runnable {
    final MyAccountActivity activity;

    RechargeListRunnable(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        if (!activity.isFinishing()) {
            new AccountNoopCallbackB(activity).showConfirmDialog(activity,
                    activity.getResString(R.string.get_data_fail));
        }
    }
}
