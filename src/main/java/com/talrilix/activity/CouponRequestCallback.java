package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

/**
 * Request callback that reports a coupon request's outcome back to SelectCouponPostActivity,
 * switching to the UI thread before running the activity's dismiss or retry task.
 */
class CouponRequestCallback implements RequestCallback {
    final SelectCouponPostActivity activity;
    private final int selectedId;

    CouponRequestCallback(SelectCouponPostActivity activity, int selectedId) {
        this.activity = activity;
        this.selectedId = selectedId;
    }

    @Override
    public void onSuccess() {
        // lastId is set before dismissTask is queued, so the task runs with the newly chosen id.
        activity.lastId = selectedId;
        activity.runOnUiThread(activity.dismissTask);
    }

    @Override
    public void onError(String errorMessage) {
        activity.runOnUiThread(activity.retryTask);
    }

    @Override
    public void onCancel() {
        activity.runOnUiThread(activity.retryTask);
    }
}
