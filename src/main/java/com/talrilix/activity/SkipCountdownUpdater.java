/*
 * Handles one countdown tick on the UI thread: it adds 1000 to elapsedMillis, relabels the skip
 * button with the whole seconds left, and leaves at 3000.
 */
package com.talrilix.activity;

import android.content.Intent;


class SkipCountdownUpdater implements Runnable {
    final SkipCountdownTask task;

    SkipCountdownUpdater(SkipCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        WelcomeActivity welcome = this.task.activity;
        welcome.elapsedMillis = welcome.elapsedMillis + 1000;
        // Example: after the first tick elapsedMillis is 1000 and the label shows 2S; the third
        // tick reaches 3000, shows 0S and leaves.
        this.task.activity.enterButton.setText("跳过" + ((3000 - this.task.activity.elapsedMillis) / 1000) + "S");
        if (this.task.activity.elapsedMillis >= 3000) {
            Intent intent = new Intent(this.task.activity, MainPageActivity.class);
            this.task.activity.startActivity(intent);
            this.task.activity.timer.cancel();
            this.task.activity.finish();
        }
    }
}
