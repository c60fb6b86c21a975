/*
 * Back button handler for the title bar; it logs the click and forwards it to the listener's
 * onBackClick.
 */
package com.talrilix.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TitleBarBackClickListener implements View.OnClickListener
{
	final TitleBarView	titleBar;

	TitleBarBackClickListener(TitleBarView titleBar)
	{
		this.titleBar = titleBar;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		titleBar.listener.onBackClick();
	}
}
