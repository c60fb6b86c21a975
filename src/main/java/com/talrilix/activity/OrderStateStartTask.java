/*
 * Runnable that logs a debug marker and then starts an order-state query through the activity's
 * queryOrderState.
 */
package com.talrilix.activity;

import android.util.Log;

class OrderStateStartTask implements Runnable {
    final PostDJOrderWaitActivity activity;

    OrderStateStartTask(PostDJOrderWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("", "---- getStateStart");
        this.activity.queryOrderState();
    }
}
