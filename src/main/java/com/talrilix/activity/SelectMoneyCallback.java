/*
 * Turns request outcomes into UI work on SelectMoneyActivity: an error posts retryTask and a
 * success posts loadTask, both through runOnUiThread. A cancel is ignored.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class SelectMoneyCallback implements RequestCallback
{
	final SelectMoneyActivity activity;
	SelectMoneyCallback (SelectMoneyActivity paramActivity)
	{
		activity = paramActivity;
	}
    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String message) {
        // Skipped once the activity is finishing, so no task is posted to a screen that is
        // closing.
        if (!activity.isFinishing()) {
        	activity.runOnUiThread(activity.retryTask);
        }
    }

    @Override
    public void onSuccess() {
        if (!activity.isFinishing()) {
        	activity.runOnUiThread(activity.loadTask);
        }
    }
}
