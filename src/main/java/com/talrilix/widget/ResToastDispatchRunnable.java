/*
 * Runs on a short-lived background thread and only posts a resource-id toast to ToastUtil's
 * main-thread handler, where ResToastShowRunnable builds and shows it.
 */
package com.talrilix.widget;

import android.content.Context;

class ResToastDispatchRunnable implements Runnable
{
	private final Context	context;
	private final int		resId;
	private final int		duration;

	ResToastDispatchRunnable(Context context, int resId, int duration)
	{
		this.context = context;
		this.resId = resId;
		this.duration = duration;
	}

	@Override
	public void run()
	{
		ToastUtil.mainHandler.post(new ResToastShowRunnable(this, context, resId, duration));
	}
}
