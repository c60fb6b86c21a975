/*
 * Request callback for the over-time notice screen whose success, error and cancel handlers are
 * all empty, so the outcome is ignored.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class OverTimeRequestCallback implements RequestCallback {

    final OverTimeNoticeActivity owner;

    OverTimeRequestCallback(OverTimeNoticeActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(String string) {

    }

    @Override
    public void onCancel() {

    }

}
