/*
 * Per-second tick for OrderStateActivity's booking wait. It adds 1000 ms to elapsedTime and shows
 * whole seconds. At timeoutMillis it hides the radar, stops the timer and polling, and hands over
 * to handleOrderTypeAction.
 */
package com.talrilix.activity.adjactivity;

import android.view.View;

class CountdownTicker implements Runnable {
    private final OrderStateActivity owner;

    CountdownTicker(OrderStateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // elapsedTime grows even while finishing. After the 135th tick it reaches 135000, the
        // timeout PostOrderCallback sets.
        owner.elapsedTime += 1000;
        if (!owner.isFinishing()) {
            owner.textBookingTime.setText(owner.elapsedTime / 1000 + "S");
            if (owner.elapsedTime >= owner.timeoutMillis) {
                if (owner.relativeRadar.getVisibility() == View.VISIBLE) {
                    owner.radarImage.clearAnimation();
                    owner.relativeRadar.setVisibility(View.GONE);
                }
                owner.stopTimer();
                owner.isPolling = false;
                owner.handleOrderTypeAction();
            }
        }
    }
}
