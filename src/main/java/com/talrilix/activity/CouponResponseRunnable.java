/*
 * Handles a failed coupon load in DepositActivity. It first stops both the loading dialog and the
 * refresh indicator, then shows either a generic failure text or the server's error comment.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.CouponListNewResponse;

class CouponResponseRunnable implements Runnable {
    final DepositActivity activity;

    CouponResponseRunnable(DepositActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.dismissLoadingDialog();
        activity.pullRefreshList.onRefreshComplete();
        CouponListNewResponse result = (CouponListNewResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.CouponListNewResponse");
        // No dialog is shown while the activity is finishing, because a dialog cannot be shown on
        // a closing window.
        if (!activity.isFinishing()) {
            if (result == null) {
                new CouponErrorDialogCallback(this).showConfirmDialog(activity, activity.getResString(R.string.gain_lose));
            } else {
                new CouponCommentDialogCallback(this).showConfirmDialog(activity, result.getErrorComment());
            }
        }
    }
}
