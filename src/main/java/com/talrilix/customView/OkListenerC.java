/*
 * Button listener from showDialogWithTexts that cancels the dialog, then calls the owning object's
 * onConfirm.
 */
package com.talrilix.customView;

import android.content.DialogInterface;

class OkListenerC implements DialogInterface.OnClickListener {

	final AbstractConfirmDialog box;

	OkListenerC(AbstractConfirmDialog box) {
		super();
		this.box = box;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		this.box.onConfirm();
	}
}
