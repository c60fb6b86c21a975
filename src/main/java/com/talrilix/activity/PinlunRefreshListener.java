/*
 * Request callback: success posts clearCommentTask to the UI thread, while error and cancel both
 * post showDiscountTask, so an aborted request is handled like a failed one.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class PinlunRefreshListener implements RequestCallback {
    final DrvDJPinlunActivity activity;

    PinlunRefreshListener(DrvDJPinlunActivity drvDJPinlunActivity) {
        this.activity = drvDJPinlunActivity;
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(this.activity.clearCommentTask);
    }

    @Override
    public void onError(String errorId) {
        this.activity.runOnUiThread(this.activity.showDiscountTask);
    }

    @Override
    public void onCancel() {
        this.activity.runOnUiThread(this.activity.showDiscountTask);
    }
}
