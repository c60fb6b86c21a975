/*
 * Request callback for the reward notice: success runs timeoutTask, and error or cancel runs
 * autoCancelTask, each on the UI thread through runOnUiThread.
 */
package com.talrilix.widget;

import com.talrilix.net.RequestCallback;

class RewardNoticeCallback implements RequestCallback
{
	final RewardPayNoticeView	noticeView;

	RewardNoticeCallback(RewardPayNoticeView noticeView)
	{
		this.noticeView = noticeView;
	}

	@Override
	public void onSuccess()
	{
		noticeView.activity.runOnUiThread(noticeView.timeoutTask);
	}

	@Override
	public void onError(String errorCode)
	{
		noticeView.activity.runOnUiThread(noticeView.autoCancelTask);
	}

	@Override
	public void onCancel()
	{
		noticeView.activity.runOnUiThread(noticeView.autoCancelTask);
	}
}
