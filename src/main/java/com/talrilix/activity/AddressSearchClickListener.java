package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class AddressSearchClickListener implements View.OnClickListener {
	final MapDrvActivity activity;

	AddressSearchClickListener(MapDrvActivity paramMapDrvActivity) {
		this.activity = paramMapDrvActivity;
	}

	public void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		 // The flag is cleared on every search launch, so the return skips one location fix and
		 // keeps the picked pickup. The result comes back under request code 103.
		 this.activity.locationActive = false;
		 Intent i = new Intent(this.activity, SuggestSearchActivity.class);
		 this.activity.startActivityForResult(i, 103);
		
		MobclickAgent.onEvent(this.activity, "addr_map");
		StatService.trackCustomEvent(this.activity,"main_tap_addressbar");
	}
}
