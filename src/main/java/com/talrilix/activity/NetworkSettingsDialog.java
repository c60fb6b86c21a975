package com.talrilix.activity;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.talrilix.customView.AbstractConfirmDialog;

/**
 * The no-network notice of MapDrvActivity: confirm opens the system network (wireless) settings,
 * cancel only closes the dialog.
 */
class NetworkSettingsDialog extends AbstractConfirmDialog {
	final MapDrvActivity activity;

	NetworkSettingsDialog(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		try {
			activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		} catch (Exception e) {
			Log.e("MapDrvActivity", String.valueOf(e.getMessage()));
		}
	}

	@Override
	public void onCancel() {
	}
}
