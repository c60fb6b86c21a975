/*
 * Reports a failed coupon list request on PostOrderActivity. It hides the loading dialog and shows
 * either the server's error comment or the generic request_lose message.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.CouponListResponse;

class CouponErrorTask implements Runnable {
    final PostOrderActivity activity;

    CouponErrorTask(PostOrderActivity postorderactivity) {
        super();
        this.activity = postorderactivity;
    }

    public void run() {
        // The loading dialog is dismissed before the finishing check, so it is closed even when
        // the activity is on its way out.
        activity.dismissLoadingDialog();
        CouponListResponse response = (CouponListResponse) BusinessFactory
                .getResponseBeanByName("com.talrilix.business.CouponListResponse");

        if (activity.isFinishing()) {
            return;
        }
        // A null response, or one without an error comment, falls back to the generic text.
        if (response == null || response.getErrorComment() == null) {
            CouponRequestLoseAction action = new CouponRequestLoseAction(this);
            action.showConfirmDialog(activity,
                    activity.getResString(R.string.request_lose));
        } else {
            CouponErrorAction action = new CouponErrorAction(this);
            action.showConfirmDialog(activity, response.getErrorComment());
        }
    }

}
