/*
 * Builds and shows a toast from a text message on the main thread, holding ToastUtil.toastLock
 * while it checks and sets the shared currentToast.
 */
package com.talrilix.widget;

import android.content.Context;
import android.widget.Toast;

class ToastShowRunnable implements Runnable
{
	final ToastDispatchRunnable	dispatchRunnable;
	private final Context		context;
	private final String		message;
	private final int			duration;

	ToastShowRunnable(ToastDispatchRunnable dispatchRunnable, Context context, String message, int duration)
	{
		this.dispatchRunnable = dispatchRunnable;
		this.context = context;
		this.message = message;
		this.duration = duration;
	}

	@Override
	public void run()
	{
		synchronized (ToastUtil.toastLock)
		{
			if (ToastUtil.currentToast == null)
			{
				ToastUtil.currentToast = Toast.makeText(context, message, duration);
				ToastUtil.currentToast.show();
				// currentToast is cleared right after show, so the null check passes again for the
				// next toast.
				ToastUtil.currentToast = null;
			}
		}
	}
}
