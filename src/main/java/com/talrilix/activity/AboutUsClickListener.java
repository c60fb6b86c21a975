/*
 * Reports each click to the NBSEventTrace instrumentation first, then hands the back action to
 * AboutUsActivity.handleBack.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 返回按钮监听事件
 */
class AboutUsClickListener implements View.OnClickListener {

	final AboutUsActivity activity;

	AboutUsClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.handleBack();
	}
}
