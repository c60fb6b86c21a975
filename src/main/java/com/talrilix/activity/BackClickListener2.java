/*
 * Click handler for WorkflowActivity that reports the click to NBSEventTrace and then finishes the
 * activity, closing the screen.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BackClickListener2 implements View.OnClickListener {
	final WorkflowActivity activity;

	BackClickListener2(WorkflowActivity paramWorkflowActivity)
	{
		this.activity = paramWorkflowActivity;
	}

	@Override
	public void onClick(View paramView)
	{
		NBSEventTrace.onClickEvent(paramView);
		this.activity.finish();
	}
}
