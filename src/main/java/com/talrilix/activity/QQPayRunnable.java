/*
 * Starts a QQ wallet payment once the pay parameters have been loaded. Unless DrvPinlunActivity is
 * finishing, it hides the loading dialog and reads the stored QQPayResponse. If that response has
 * a token id, it passes the token, nonce, client signature and signature type to PayHelper.pay.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.QQPayResponse;
import com.qqwallet.pay.helper.PayHelper;

class QQPayRunnable implements Runnable {
    final DrvPinlunActivity activity;

    QQPayRunnable(DrvPinlunActivity drvpinlunactivity) {
        activity = drvpinlunactivity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.dismissLoadingDialog();
            QQPayResponse responseData = (QQPayResponse) BusinessFactory
                    .getResponseBeanByName(QQPayResponse.class.getName());
            if (responseData != null && responseData.getTokenId() != null) {
                PayHelper helper = new PayHelper(activity);
                helper.pay(responseData.getTokenId(),
                        responseData.getNonce(),
                        responseData.getClientSig(),
                        responseData.getClientSigType());
            } else {
                // A missing response and a null token id both show the generic load-failure dialog
                // instead of starting payment.
                new QQPayTokenFailDialog(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
            }
        }
    }
}
