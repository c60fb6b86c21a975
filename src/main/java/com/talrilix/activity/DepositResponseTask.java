/*
 * Applies a coupon code response on PostOrderActivity and picks one of three dialogs: no data,
 * success, or the server's error comment.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.DepositResponse;

class DepositResponseTask implements Runnable {
    final PostOrderActivity activity;

    DepositResponseTask(PostOrderActivity postorderactivity) {
        super();
        this.activity = postorderactivity;
    }

    public void run() {
        activity.dismissLoadingDialog();
        DepositResponse response = (DepositResponse) BusinessFactory
                .getResponseBeanByName("com.talrilix.business.DepositResponse");

        if (activity.isFinishing()) {
            return;
        }

        if (response == null) {
            DepositFailAction action = new DepositFailAction(this);
            action.showConfirmDialog(activity, activity.getResources()
                    .getString(R.string.get_data_fail));
        } else if (response.getErrorCode() == 0) {
            // On success, the coupon dialog is closed if it is still showing. The field then shows
            // the value, so parvalue 5 gives ￥5 plus the discount_coupon text, and recommendCode
            // takes the returned code.
            if (activity.couponDialog != null
                    && activity.couponDialog.isShowing()) {
                activity.couponDialog.dismiss();
            }

            activity.recommendCodeText.setText("￥" + response.getParvalue()
                    + activity.getResString(R.string.discount_coupon));
            activity.recommendCode = response.getCode();

            DepositSuccessAction action = new DepositSuccessAction(this);
            action.showConfirmDialog(activity,
                    activity.getResString(R.string.verify_success));
        } else {
            // A nonzero error code leaves the field and recommendCode unchanged.
            DepositErrorAction action = new DepositErrorAction(this);
            action.showConfirmDialog(activity, response.getErrorComment());
        }
    }

}
