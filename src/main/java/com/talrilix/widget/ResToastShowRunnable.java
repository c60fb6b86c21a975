/*
 * Builds and shows a toast from a string resource on the main thread, holding ToastUtil.toastLock
 * while it checks and sets the shared currentToast.
 */
package com.talrilix.widget;

import android.content.Context;
import android.widget.Toast;

class ResToastShowRunnable implements Runnable
{
	final ResToastDispatchRunnable	dispatchRunnable;
	private final Context			context;
	private final int				resId;
	private final int				duration;

	ResToastShowRunnable(ResToastDispatchRunnable dispatchRunnable, Context context, int resId, int duration)
	{
		this.dispatchRunnable = dispatchRunnable;
		this.context = context;
		this.resId = resId;
		this.duration = duration;
	}

	@Override
	public void run()
	{
		synchronized (ToastUtil.toastLock)
		{
			if (ToastUtil.currentToast == null)
			{
				ToastUtil.currentToast = Toast.makeText(context, resId, duration);
				ToastUtil.currentToast.show();
				// currentToast is cleared right after show, so the null check passes again for the
				// next toast.
				ToastUtil.currentToast = null;
			}
		}
	}
}
