/*
 * Background loop that drives the round progress bar in 100 ms ticks. Once progress reaches
 * totalSeconds, it hands control to the activity's timeoutTask on the UI thread, and clearing the
 * activity's polling flag stops it early.
 */
package com.talrilix.activity;

class OrderCountdownTask implements Runnable {
    final PostDJOrderWaitActivity activity;

    OrderCountdownTask(PostDJOrderWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int count = 0;
        // Advances the progress every 100 ms until the limit is reached or polling stops.
        while (this.activity.progress <= this.activity.totalSeconds && this.activity.polling) {
            this.activity.progress++;
            count++;
            this.activity.progressBar.setProgress(this.activity.progress);
            // On every tenth tick the display value is progress / 10, so progress 30 shows 3.
            if (count == 10) {
                this.activity.progressBar.setDisplayValue(this.activity.progress / count);
                count = 0;
            }
            if (this.activity.progress != this.activity.totalSeconds) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                this.activity.runOnUiThread(this.activity.timeoutTask);
                return;
            }
        }
    }
}
