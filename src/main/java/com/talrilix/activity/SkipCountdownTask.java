/*
 * Timer task that hands each tick to the UI thread through a new SkipCountdownUpdater, because the
 * tick touches views.
 */
package com.talrilix.activity;

import java.util.TimerTask;

class SkipCountdownTask extends TimerTask {
    final WelcomeActivity activity;

    SkipCountdownTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new SkipCountdownUpdater(this));
    }
}
