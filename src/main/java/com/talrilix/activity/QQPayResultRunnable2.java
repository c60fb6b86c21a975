/*
 * Runs after a QQ pay request ends. Unless DrvPinlunActivity is finishing, it reads the stored
 * QQPayResponse and shows the server's error comment when the error code is nonzero. Otherwise it
 * shows the generic load-failure text.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.QQPayResponse;

class QQPayResultRunnable2 implements Runnable {
    final DrvPinlunActivity activity;

    QQPayResultRunnable2(DrvPinlunActivity drvpinlunactivity) {
        activity = drvpinlunactivity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            // The loading dialog is hidden before the response is read, so it closes whichever
            // branch follows.
            activity.dismissLoadingDialog();

            QQPayResponse responseData = (QQPayResponse) BusinessFactory
                    .getResponseBeanByName(QQPayResponse.class.getName());
            if (responseData != null && responseData.getErrorCode() != 0) {
                new QQPayErrorDialog(this).showConfirmDialog(activity, responseData.getErrorComment());
            } else {
                new QQPayFailDialog(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
            }
        }
    }
}
