/*
 * Request callback for the evaluation activity. Success hands off to a task on the UI thread,
 * while error and cancel only dismiss the loading dialog.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

/**
 * Success posts showPaymentDiscountTask to the UI thread.
 */
class PinlunDismissListener implements RequestCallback {
    final DrvDJPinlunActivity activity;

    PinlunDismissListener(DrvDJPinlunActivity drvDJPinlunActivity) {
        this.activity = drvDJPinlunActivity;
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(this.activity.showPaymentDiscountTask);
    }

    @Override
    public void onError(String errorId) {
        // Error and cancel share the same handling, and the error id is not read.
        this.activity.dismissLoadingDialog();
    }

    @Override
    public void onCancel() {
        this.activity.dismissLoadingDialog();
    }
}
