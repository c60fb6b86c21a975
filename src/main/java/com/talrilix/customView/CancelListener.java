/*
 * Button listener from showConfirmDialog that cancels the dialog first, then calls the owning
 * object's onCancel.
 */
package com.talrilix.customView;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {

	final AbstractConfirmDialog box;

	CancelListener(AbstractConfirmDialog box) {
		super();
		this.box = box;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		this.box.onCancel();
	}
}
