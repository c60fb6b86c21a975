/*
 * Routes the result of a price request to the UI thread. Success posts the owner's hideRunnable,
 * while an error or a cancel both post showRunnable, so failure and cancellation look the same.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class OrderPriceCallback implements RequestCallback {

    final OrderPriceActivity owner;

    OrderPriceCallback(OrderPriceActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess() {
        owner.runOnUiThread(owner.hideRunnable);
    }

    @Override
    public void onError(String string) {
        owner.runOnUiThread(owner.showRunnable);
    }

    @Override
    public void onCancel() {
        owner.runOnUiThread(owner.showRunnable);
    }

}
