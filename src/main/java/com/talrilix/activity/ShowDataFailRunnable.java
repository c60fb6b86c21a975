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
        this.activity.dismissLoadingDialog();
        // Message 4 hides the content layout and shows get_data_fail in orderStateText.
        this.activity.uiHandler.sendEmptyMessage(4);
    }
}
