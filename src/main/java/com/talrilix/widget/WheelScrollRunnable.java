/*
 * Scrolls the wheel to x = index * itemWidth - offset, then redraws it and calls onScrollFinished.
 */
package com.talrilix.widget;

class WheelScrollRunnable implements Runnable
{
	final WheelView	wheelView;

	WheelScrollRunnable(WheelView wheelView)
	{
		this.wheelView = wheelView;
	}

	@Override
	public void run()
	{
		wheelView.scrollTo((wheelView.index * wheelView.itemWidth - wheelView.offset), 0);
		wheelView.invalidate();
		wheelView.onScrollFinished();
	}
}
