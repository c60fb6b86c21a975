/*
 * Request callback: success posts hideLoadingTask and error posts showSuccessTask through
 * runOnUiThread; the cancel handler is empty.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class PinlunToastListener implements RequestCallback {
    final DrvDJPinlunActivity activity;

    PinlunToastListener(DrvDJPinlunActivity drvDJPinlunActivity) {
        this.activity = drvDJPinlunActivity;
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(this.activity.hideLoadingTask);
    }

    @Override
    public void onError(String errorId) {
        this.activity.runOnUiThread(this.activity.showSuccessTask);
    }

    @Override
    public void onCancel() {
    }
}
