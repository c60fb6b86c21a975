/*
 * Click handler that opens this package's listing in a store app in a new task, falling back to a
 * web page in the browser when no activity can handle the market URI.
 */
package com.talrilix.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpenMarketClickListener implements View.OnClickListener {

	final MapDrvActivity activity;

	OpenMarketClickListener(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		NBSEventTrace.onClickEvent(arg0);
		Uri uri;
		try {
			uri = Uri.parse("market://details?id=" + activity.getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Only ActivityNotFoundException is caught, so the fallback starts only when no
			// handler exists for the market scheme.
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri url = Uri.parse("http://wap.example/");
			intent.setData(url);
			activity.startActivity(intent);
		}
	}

}
