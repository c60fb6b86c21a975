/*
 * Shows toasts from any thread. Each call starts a new thread that posts a show task to
 * mainHandler on the main looper, and that task makes and shows the toast while holding toastLock.
 * The short forms use Toast.LENGTH_SHORT.
 */
package com.talrilix.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil
{
	static Handler	mainHandler	= new Handler(Looper.getMainLooper());
	/**
	 * Shared with both show runnables, which set this only during show and then clear it.
	 */
	static Toast	currentToast	= null;
	static Object	toastLock		= new Object();

	public static void showToast(final Context context, final String message)
	{
		showToastWithDuration(context, message, Toast.LENGTH_SHORT);
	}

	public static void showToastRes(final Context context, final int resId)
	{
		showToastResWithDuration(context, resId, Toast.LENGTH_SHORT);
	}

	public static void showToastWithDuration(final Context context, final String message, final int duration)
	{
		new Thread(new ToastDispatchRunnable(context, message, duration)).start();
	}

	public static void showToastResWithDuration(final Context context, final int resId, final int duration)
	{
		new Thread(new ResToastDispatchRunnable(context, resId, duration)).start();
	}
}
