/*
 * Request callback that acts only on success, posting showProductsTask to the UI thread; the error
 * and cancel handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class PinlunSimpleListener implements RequestCallback {
    final DrvDJPinlunActivity activity;

    PinlunSimpleListener(DrvDJPinlunActivity drvDJPinlunActivity) {
        this.activity = drvDJPinlunActivity;
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(this.activity.showProductsTask);
    }

    @Override
    public void onError(String errorId) {
    }

    @Override
    public void onCancel() {
    }
}
