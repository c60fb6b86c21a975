/*
 * Closes the AddPriceActivity when this listener's view is clicked, after passing the click to the
 * event trace hook.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddPriceCloseListener implements View.OnClickListener{
	final AddPriceActivity activity;

	AddPriceCloseListener(AddPriceActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);

		activity.finish();
	}
}
