/*
 * Confirms an order from the map screen after three guards, checked in order: a stored pickup
 * location, a logged-in user and a network connection. When all three pass, it leaves order mode
 * and sends either a replace-call order or a regular one.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.talrilix.R;
import com.talrilix.net.BusinessHttpClient;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class CreateOrderClickListener implements View.OnClickListener {
	final MapDrvActivity activity;

	CreateOrderClickListener(MapDrvActivity paramMapDrvActivity) {
		this.activity = paramMapDrvActivity;
	}

	public void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		String lat = this.activity.preferences.getString("lat","0");
		// "0" is the default for a missing latitude, so an unset pickup fails this check.
		if (("0".equals(lat))) {
			this.activity.showErrorDialog(this.activity.getResString(R.string.not_location));
			return;
		}
		if (this.activity.isNotLoggedIn()) {
			Intent localIntent = new Intent(this.activity,
					UserLoginActivity.class);
			// The login result comes back under request code 100; the order is not resubmitted
			// from here.
			this.activity.startActivityForResult(localIntent, 100);
			return;
		}
		if (!BusinessHttpClient.isNetworkConnected(this.activity)) {
			this.activity.showErrorDialog(this.activity.getResString(R.string.network));

			return;
		}

		this.activity.setOrderMode(false);

		// The visible replace-call layout decides which kind of order is sent, and the phone text
		// is trimmed before sending.
		if (this.activity.replaceCallLayout.isShown()){
			this.activity.sendReplaceCallOrder(this.activity.phoneText.getText().toString().trim());
		}else {
			this.activity.submitPostOrder(false);
		}

		MobclickAgent.onEvent(this.activity, "confirm_create_order");
		
		StatService.trackCustomEvent(this.activity,"confirm_create_order");
	}
}
