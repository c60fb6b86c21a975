/*
 * One tick of the pay view's countdown: while running, it shows the remaining time, adds one
 * second to elapsed time and reschedules payView.countdownTask; it stops once elapsed reaches the
 * total.
 */
package com.talrilix.widget;

class CountdownRunnable implements Runnable
{
	final RewardPayView	payView;

	CountdownRunnable(RewardPayView payView)
	{
		this.payView = payView;
	}

	@Override
	public void run()
	{
		// 计时
		if (payView.running)
		{
			// Example: countdownMillis 3000 updates the text at elapsed 0, 1000 and 2000, then
			// shows 0:00 at 3000 and posts nothing more.
			if (payView.elapsedMillis >= payView.countdownMillis)
			{
				if (payView.activity.isFinishing()) return;
				payView.payTimeText.setText("0:00");
			}
			else
			{
				if (payView.activity.isFinishing()) return;
				payView.updateCountdown();
				payView.payTimeText.setText(payView.remainingText);
				payView.elapsedMillis += 1000L;

				payView.handler.postDelayed(payView.countdownTask, 1000);
			}
		}
	}
}
