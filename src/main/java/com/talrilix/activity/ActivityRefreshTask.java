package com.talrilix.activity;

class ActivityRefreshTask implements Runnable {
	final WorkflowActivity activity;

	ActivityRefreshTask(WorkflowActivity paramWorkflowActivity)
	{
		this.activity = paramWorkflowActivity;
	}

	@Override
	public void run()
	{
		// Schedules pollRunnable again after pollIntervalMs. Skipping this while finishing stops the
		// cycle for a closing activity.
		if (!this.activity.isFinishing())
		{
			this.activity.pollHandler.postDelayed(this.activity.pollRunnable, this.activity.pollIntervalMs);
		}
	}
}
