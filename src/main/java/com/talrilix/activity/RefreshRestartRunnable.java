/*
 * Hides the loading dialog and schedules the next order detail refresh on the UI handler after
 * refreshIntervalMillis.
 */
package com.talrilix.activity;

class RefreshRestartRunnable implements Runnable {
    RefreshRestartRunnable(CurrentOrderProcedureActivity activity) {
        this.activity = activity;
    }

    final CurrentOrderProcedureActivity activity;

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        activity.uiHandler.postDelayed(activity.orderDetailRunnable,
                activity.refreshIntervalMillis);
    }
}
