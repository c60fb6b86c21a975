/*
 * Reports a failed status request on the order-in-progress screen. It hides the loading dialog and
 * reads the cached generic response. Unless the activity is finishing, it shows the server's error
 * comment, or a generic failure message when there is no response or no comment.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.TongYongResponse;

class OrderStatusLoadRunnable implements Runnable {
    OrderStatusLoadRunnable(CurrentOrderProcedureActivity activity) {
        this.activity = activity;
    }

    final CurrentOrderProcedureActivity activity;

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        TongYongResponse data = (TongYongResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.TongYongResponse");
        if (!activity.isFinishing()) {
            // Both dialog listeners run no code on either button, so each dialog only informs the
            // user.
            if (data == null || data.getErrorComment() == null) {
                new StatusLoadFailDialogListener(this).showConfirmDialog(
                        activity,
                        activity.getResources().getString(
                                R.string.get_data_fail));
            } else {
                new StatusLoadErrorDialogListener(this).showConfirmDialog(
                        activity, data.getErrorComment());
            }
        }
    }
}
