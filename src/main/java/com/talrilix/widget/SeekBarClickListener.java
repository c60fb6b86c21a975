/*
 * Handles clicks in the category seek bar: the thumb image reports its position to the banner
 * listener, and any other view with an Integer tag selects that banner position.
 */
package com.talrilix.widget;

import android.annotation.TargetApi;
import android.view.View;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SeekBarClickListener implements View.OnClickListener
{
	final DriverCategorySeekBarView	seekBarView;

	SeekBarClickListener(DriverCategorySeekBarView seekBarView)
	{
		this.seekBarView = seekBarView;
	}

	@TargetApi(11)
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.seek_bar_iv)
		{
			if (seekBarView.bannerListener != null)
			{
				// getX needs API 11, so older versions report getLeft instead, which leaves out
				// any translation of the view.
				if (seekBarView.sdkVersion < 11)
				{
					seekBarView.bannerListener.onScrolled(v.getLeft());
				}
				else
				{
					seekBarView.bannerListener.onScrolled(v.getX());
				}
			}
		}
		else
		{
			Object tag = v.getTag();
			if (tag != null && tag instanceof Integer)
			{
				int position = (Integer) tag;
				seekBarView.selectBanner(position, true);
			}
		}
	}
}
