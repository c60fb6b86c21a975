/*
 * Runs a runnable 16 ms later on the handler's thread by wrapping it in a message tagged 1000,
 * which the handler unwraps and runs.
 */
package com.talrilix.widget;

import android.os.Handler;
import android.os.Message;

public class UiDelayedPoster
{
	/**
	 * Built with no looper argument, so it uses the looper of the thread that first loads this
	 * class.
	 */
	private static final Handler				handler			= new PosterHandler();

	public static void postDelayed(Runnable runnable)
	{
		Message msg = new Message();
		msg.what = 1000;
		msg.obj = runnable;
		handler.sendMessageDelayed(msg, 16);
	}

	private static class PosterHandler extends Handler
	{
		@Override
		public void handleMessage(final Message msg)
		{
			switch (msg.what)
			{
				case 1000:
					if (msg.obj != null)
					{
						((Runnable) msg.obj).run();
					}
					break;
				default:
					break;
			}
		}
	}
}
