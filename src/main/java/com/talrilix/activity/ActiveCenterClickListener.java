/*
 * Opens the activity center from the map screen, but only once a district code is stored in the
 * shared preferences; otherwise it shows a failure toast and stays on the map.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import com.talrilix.widget.ToastUtil;

class ActiveCenterClickListener implements View.OnClickListener {
	final MapDrvActivity activity;

	ActiveCenterClickListener(MapDrvActivity paramMapDrvActivity) {
		this.activity = paramMapDrvActivity;
	}

	public void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		// A missing district code and an empty one both read as "" here, so either case blocks the
		// navigation.
		if (this.activity.preferences.getString("district_code", "").equals("")) {
			ToastUtil.showToast(this.activity, "获取位置信息失败！");
			return;
		}
		Intent localIntent = new Intent(this.activity,
				ActiveCenterActivity.class);
		this.activity.startActivity(localIntent);
	}
}
