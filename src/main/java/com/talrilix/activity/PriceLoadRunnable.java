/*
 * Finishes a price request on the UI thread: it closes the loading dialog, reads the stored
 * PriceResponse and shows the prices when the error code is 0.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PriceResponse;

class PriceLoadRunnable implements Runnable {
    final PriceActivity activity;

    PriceLoadRunnable(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.dismissLoadingDialog();
        PriceResponse response = (PriceResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.PriceResponse");
        if(response != null && response.getErrorCode() == 0) {
            this.activity.showPrices(response);
        } else if(!this.activity.isFinishing()) {
            PriceLoadFailDialog dialog = new PriceLoadFailDialog(this);
            dialog.showConfirmDialog(this.activity, this.activity.getResources().getString(R.string.get_data_fail));
        }

    }
}
