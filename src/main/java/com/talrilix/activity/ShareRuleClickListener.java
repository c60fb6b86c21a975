/*
 * Click listener for ShareRuleActivity that reports the click to NBSEventTrace and then calls the
 * activity's handleBack.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

// nb注入点击监听器
class ShareRuleClickListener implements View.OnClickListener {
	final ShareRuleActivity shareRuleActivity;

	ShareRuleClickListener(ShareRuleActivity shareRuleActivity) {
		this.shareRuleActivity = shareRuleActivity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		shareRuleActivity.handleBack();
	}

}
