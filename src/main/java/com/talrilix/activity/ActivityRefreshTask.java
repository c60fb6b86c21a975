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
		// Schedules refreshTask again after refreshDelay. Skipping this while finishing stops the
		// cycle for a closing activity.
		if (!this.activity.isFinishing())
		{
			this.activity.refreshHandler.postDelayed(this.activity.refreshTask, this.activity.refreshDelay);
		}
	}
}
