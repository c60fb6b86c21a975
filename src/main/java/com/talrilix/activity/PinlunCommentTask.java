/*
 * Reports the outcome of a comment request. It hides the loading dialog and shows a confirm dialog
 * with either the server's error comment or the generic fetch-failure text.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.TongYongResponse;

class PinlunCommentTask implements Runnable {
    final DrvPinlunActivity activity;

    PinlunCommentTask(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.dismissLoadingDialog();
            TongYongResponse response = (TongYongResponse) BusinessFactory
                    .getResponseBeanByName("com.talrilix.business.TongYongResponse");
            // The finishing check is repeated after the bean lookup, so a finish that began in
            // between still suppresses the dialog.
            if (!activity.isFinishing()) {
                // Null means no response was parsed; a non-null bean's comment is shown unchanged,
                // and neither branch alters page state or flags.
                if (response == null) {
                    new PinlunCommentFailCallback(this).showConfirmDialog(activity,
                            activity.getResources().getString(R.string.get_data_fail));
                } else {
                    new PinlunCommentMsgCallback(this).showConfirmDialog(activity, response.getErrorComment());
                }
            }
        }
    }
}
