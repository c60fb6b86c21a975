/*
 * Reports a price request outcome as a dialog after closing the loading dialog. A missing response
 * gets the generic fail text, and any stored response gets its own error comment.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PriceResponse;

class PriceRetryRunnable implements Runnable {
    final PriceActivity activity;

    PriceRetryRunnable(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.dismissLoadingDialog();
        PriceResponse response = (PriceResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.PriceResponse");
        // This check comes before either dialog, so nothing is shown on a finishing activity; the
        // loading dialog is still dismissed first.
        if(this.activity.isFinishing()) {
            return;
        }

        if(response == null) {
            PriceNullFailDialog failDialog = new PriceNullFailDialog(this);
            failDialog.showConfirmDialog(this.activity, this.activity.getResources().getString(R.string.get_data_fail));
        } else {
            PriceErrorDialog errorDialog = new PriceErrorDialog(this);
            String errorComment = response.getErrorComment();
            errorDialog.showConfirmDialog(this.activity, errorComment);
        }

    }
}
