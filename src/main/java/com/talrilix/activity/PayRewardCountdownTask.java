/*
 * One tick of the reward payment countdown. It updates the time text and reposts countdownTask
 * each second until elapsedTime reaches leftTime, then shows 0:00 unless the activity is
 * finishing.
 */
package com.talrilix.activity;

class PayRewardCountdownTask implements Runnable {

    final PayRewardActivity owner;

    PayRewardCountdownTask(PayRewardActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        if (owner.elapsedTime >= owner.leftTime) {
            if (!owner.isFinishing()) {
                owner.payTimeView.setText("0:00");
            }
        } else {
            owner.updateCountdown();
            owner.payTimeView.setText(owner.timeText);

            owner.elapsedTime += 1000;

            owner.handler.postDelayed(owner.countdownTask, 1000);
        }
    }

}
