/*
 * Starts one order-state query on the wait activity unless it is already finishing, logging each
 * start under an empty tag.
 */
package com.talrilix.activity;

import android.util.Log;

class StateStartTask implements Runnable {

    final PostOrderWaitActivity activity;

    StateStartTask(PostOrderWaitActivity postorderwaitactivity) {
        super();
        this.activity = postorderwaitactivity;
    }

    @Override
    public void run() {

        Log.d("", "---- getStateStart");
        if (activity.isFinishing()) {
            return;
        }
        activity.queryOrderState();

    }
}
