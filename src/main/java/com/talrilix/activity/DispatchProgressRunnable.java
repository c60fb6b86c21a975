/*
 * Adds one to the dispatched-driver count shown in showDownText. It reposts countdownStepTask
 * through activity.handler every stepCount ms until stepIndex reaches stepSeconds, then removes
 * it. For example, with stepSeconds 5 the text counts from 1 to 5 and then stops.
 */
package com.talrilix.activity;

class DispatchProgressRunnable implements Runnable {
	final CurrentOrderNewActivity activity;
	DispatchProgressRunnable(CurrentOrderNewActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.stepIndex=activity.stepIndex + 1;
		activity.showDownText.setText("小爱已为您派送" + activity.stepIndex + "名司机...");
		if (activity.stepIndex >= activity.stepSeconds){
			activity.handler.removeCallbacks(activity.countdownStepTask);
		}else {
			activity.handler.postDelayed(activity.countdownStepTask,activity.stepCount);
		}
	}
}
