/*
 * Opens ReplaceCallActivity for a result, which the map activity receives under request code 1001;
 * the other launchers use codes 100, 102 and 103.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReplaceCallClickListener implements View.OnClickListener {
	final MapDrvActivity activity;

	ReplaceCallClickListener(MapDrvActivity paramMapDrvActivity) {
		this.activity = paramMapDrvActivity;
	}

	public void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		Intent localIntent = new Intent(this.activity,
				ReplaceCallActivity.class);
		this.activity.startActivityForResult(localIntent, 1001);
	}
}
