/*
 * Runs on a short-lived background thread and only posts a text toast to ToastUtil's main-thread
 * handler, where ToastShowRunnable builds and shows it.
 */
package com.talrilix.widget;

import android.content.Context;

class ToastDispatchRunnable implements Runnable
{
	private final Context	context;
	private final String	message;
	private final int		duration;

	ToastDispatchRunnable(Context context, String message, int duration)
	{
		this.context = context;
		this.message = message;
		this.duration = duration;
	}

	@Override
	public void run()
	{
		ToastUtil.mainHandler.post(new ToastShowRunnable(this, context, message, duration));
	}
}
