package com.talrilix.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback of MyOrderView: a finger down shows the pressed look (state 0), lifting it inside
 * restores the normal look and reports the tap (state 1, which calls the OnResetListener). Nothing
 * happens while the order button is disabled.
 */
class OrderViewTouchListener implements View.OnTouchListener
{
	final MyOrderView	orderView;

	OrderViewTouchListener(MyOrderView orderView)
	{
		this.orderView = orderView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (!orderView.orderEnabled)
		{
			return true;
		}
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			orderView.setPressState(0);
			break;
		case MotionEvent.ACTION_UP:
			orderView.setPressState(1);
			break;
		}
		return true;
	}
}
