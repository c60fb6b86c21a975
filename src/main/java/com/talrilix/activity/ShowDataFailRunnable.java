package com.talrilix.activity;

/**
 * Hides loading and switches the page to its data-failure state.
 */
class ShowDataFailRunnable implements Runnable {
    final DrvDJPinlunActivity activity;

    ShowDataFailRunnable(DrvDJPinlunActivity drvDJPinlunActivity) {
        this.activity = drvDJPinlunActivity;
    }

    public void run() {
        this.activity.hideLoading();
        // Message 4 hides the content layout and shows get_data_fail in errorText.
        this.activity.uiHandler.sendEmptyMessage(4);
    }
}
