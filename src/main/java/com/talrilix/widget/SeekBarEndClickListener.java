/*
 * Click handler for the end of the seek bar; it logs the click and reports a scroll value of -1 to
 * the banner listener.
 */
package com.talrilix.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SeekBarEndClickListener implements View.OnClickListener
{
	final DriverCategorySeekBarView	seekBarView;

	SeekBarEndClickListener(DriverCategorySeekBarView seekBarView)
	{
		this.seekBarView = seekBarView;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		seekBarView.bannerListener.onScrolled(-1f);
	}
}
