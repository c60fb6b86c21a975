/*
 * Later button of the update dialog: it writes the same preference as the confirm button, index +
 * 1 under update_version_code plus the version code, then dismisses without opening any store.
 */
package com.talrilix.activity;

import android.app.AlertDialog;
import android.view.View;

import com.talrilix.business.UpdateInfoResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class UpdateLaterClickListener implements View.OnClickListener {

	private final AlertDialog dialog;
	private final UpdateInfoResponse response;
	private final int index;
	final MapDrvActivity activity;

	UpdateLaterClickListener(MapDrvActivity activity, int index,
			UpdateInfoResponse response, AlertDialog dialog) {
		this.activity = activity;
		this.index = index;
		this.response = response;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		NBSEventTrace.onClickEvent(arg0);
		activity.preferences
				.edit()
				.putInt("update_version_code" + response.getVerCode(),
						index + 1).commit();
		// The preference is committed synchronously before the dialog is dismissed.
		dialog.dismiss();
	}
}
