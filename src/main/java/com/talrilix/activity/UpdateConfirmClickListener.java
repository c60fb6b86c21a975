/*
 * Update dialog button that opens the store listing for this package, falling back to a web page
 * in the browser, then records the dialog's index for this version and dismisses the dialog.
 */
package com.talrilix.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talrilix.business.UpdateInfoResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class UpdateConfirmClickListener implements View.OnClickListener {

	private final AlertDialog dialog;
	private final UpdateInfoResponse response;
	private final int index;
	final MapDrvActivity activity;

	UpdateConfirmClickListener(MapDrvActivity activity, int index,
			UpdateInfoResponse response, AlertDialog dialog) {
		this.activity = activity;
		this.index = index;
		this.response = response;
		this.dialog = dialog;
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
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri url = Uri.parse("http://wap.example/");
			intent.setData(url);
			activity.startActivity(intent);
		}
		// The stored value is index + 1 under a key built from the version code, e.g. index 0 and
		// verCode 25 write update_version_code25 = 1; it is written whichever page opened.
		activity.preferences
				.edit()
				.putInt("update_version_code" + response.getVerCode(),
						index + 1).commit();
		dialog.dismiss();
	}
}
