/*
 * One tick of the payment countdown on the notice screen. It is reposted every second until
 * elapsed time reaches the total, then shows 0:00 and opens the over-time screen unless the
 * activity is finishing.
 */
package com.talrilix.activity;

import android.content.Intent;

class PayCountdownTask implements Runnable {

    final PayNoticeActivity owner;

    PayCountdownTask(PayNoticeActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        if (owner.elapsedTime >= owner.totalTime) {
            owner.timeText.setText("0:00");

            if (!owner.isFinishing()) {
                Intent orderIntent = new Intent(owner,
                        PayOverTimeActivity.class);
                owner.startActivity(orderIntent);
            }
        } else {
            owner.updateTime();
            owner.timeText.setText(owner.timeString);

            // With totalTime 60000, updates run at elapsed 0 through 59000 and the 61st run takes
            // the end branch; clearing countdownActive stops the reposting.
            owner.elapsedTime += 1000;

            if (owner.countdownActive) {
                owner.handler.postDelayed(owner.startTask, 1000);
            }
        }
    }

}
