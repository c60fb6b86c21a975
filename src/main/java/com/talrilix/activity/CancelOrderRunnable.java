/*
 * Runs after a cancel request finishes. It hides the loading dialog and reads the cached generic
 * response. Unless the activity is finishing, a missing response shows a failure dialog; otherwise
 * it stops polling, remembers the cancelled order id and shows a success dialog.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.TongYongResponse;

class CancelOrderRunnable implements Runnable {
    CancelOrderRunnable(CurrentOrderProcedureActivity activity) {
        this.activity = activity;
    }

    final CurrentOrderProcedureActivity activity;

    @Override
    public void run() {
        // The loading dialog is hidden even when the activity is finishing.
        activity.dismissLoadingDialog();

        TongYongResponse data = (TongYongResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.TongYongResponse");

        if (!activity.isFinishing()) {
            if (data == null) {
                new CancelFailDialogListener(this).showConfirmDialog(activity,
                        activity.getResources().getString(R.string.get_data_fail));
            } else {
                // Clearing isPolling ends the OrderTimerRunnable loop, which runs only while this
                // flag is true.
                activity.isPolling = false;
                activity.lastOrderId = activity.orderDetail.getOrderId();
                new CancelSuccessDialogListener(this).showConfirmDialog(
                        activity, activity.getResString(R.string.cancel_order_succeed));
            }
        }
    }
}
