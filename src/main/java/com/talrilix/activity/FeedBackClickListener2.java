/*
 * Opens FeedBackActivity from RequestBackActivity on click, after NBSEventTrace records the click.
 * It then logs the event to both Umeng and Tencent analytics under different event names.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class FeedBackClickListener2 implements View.OnClickListener {
	final RequestBackActivity activity;

	FeedBackClickListener2(final RequestBackActivity requestBackActivity) {
		super();
		activity = requestBackActivity;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		activity.openActivity(FeedBackActivity.class);
		MobclickAgent.onEvent(activity, "FeedBack");
		StatService.trackCustomEvent(activity, "siderbar_feedback");
	}
}
