/*
 * Universal Image Loader listener bound to one step position: when that image finishes loading,
 * the host activity's DriveStatus highlights the step.
 */
package com.talrilix.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BitmapLoadedListener implements ImageLoadingListener {
	final PollOrderRunnable host;
	/**
	 * Fixed at construction, so each loaded image marks its own step.
	 */
	private final int position;

	BitmapLoadedListener(PollOrderRunnable paramPollOrderRunnable, int paramInt)
	{
		this.host = paramPollOrderRunnable;
		this.position = paramInt;
	}

	@Override
	public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap)
	{
		this.host.activity.driveStatus.highlightStep(this.position);
	}

	/**
	 * Cancelled, failed and started loads do nothing, so a step whose image never completes is not
	 * highlighted here.
	 */
	@Override
	public void onLoadingCancelled(String paramString, View paramView)
	{
	}

	@Override
	public void onLoadingFailed(String paramString, View paramView, FailReason paramF)
	{
	}

	@Override
	public void onLoadingStarted(String paramString, View paramView)
	{
	}
}
