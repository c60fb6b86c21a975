/*
 * Routes network request outcomes to BaseActivity through runOnUiThread, so the tasks can touch
 * views whatever thread the callback arrives on. Cancel and error both post requestFailTask, and
 * success posts requestSuccessTask.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class BaseActivityCallback implements RequestCallback {
	final BaseActivity activity;
	BaseActivityCallback (BaseActivity paramActivity)
	{
		activity = paramActivity;
	}
    @Override
    public void onCancel() {
        activity.runOnUiThread(activity.requestFailTask);
    }

    @Override
    public void onError(String message) {
        activity.runOnUiThread(activity.requestFailTask);
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(activity.requestSuccessTask);
    }
}
