/*
 * Self-rescheduling step that raises progressCount by one and shows it in textDriverState. It
 * reposts progressRunnable every progressStep ms until the count reaches stepDuration.
 */
package com.talrilix.activity.adjactivity;

class SearchingCarTicker implements Runnable {
    private final OrderStateActivity owner;

    SearchingCarTicker(OrderStateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.progressCount ++;
        owner.textDriverState.setText("小爱已为您派送" + owner.progressCount + "名司机...");
        // For example, with stepDuration 5, the fifth run shows 5 and stops rescheduling.
        if (owner.progressCount >= owner.stepDuration) {
            owner.handler.removeCallbacks(owner.progressRunnable);
        } else {
            owner.handler.postDelayed(owner.progressRunnable, owner.progressStep);
        }
    }
}
