package com.talrilix.widget;

import com.talrilix.R;
import com.talrilix.net.RequestCallback;

/**
 * Result of GrabOverTimeView.cancelGrab: a cancelled grab order closes the screen; a failure keeps
 * it and shows the get-data-fail toast.
 */
class CancelGrabCallback implements RequestCallback
{
	final GrabOverTimeView	overTimeView;

	CancelGrabCallback(GrabOverTimeView overTimeView)
	{
		this.overTimeView = overTimeView;
	}

	@Override
	public void onSuccess()
	{
		overTimeView.activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				overTimeView.setVisibility(android.view.View.GONE);
				overTimeView.activity.finish();
			}
		});
	}

	@Override
	public void onError(String message)
	{
		ToastUtil.showToastRes(overTimeView.activity, R.string.get_data_fail);
	}

	@Override
	public void onCancel()
	{
		ToastUtil.showToastRes(overTimeView.activity, R.string.get_data_fail);
	}
}
