/*
 * Dialog callback whose confirm and cancel handlers are both empty, so neither button adds
 * behavior of its own.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class EmptyDialogCallbackB extends AbstractConfirmDialog {
	final MapDrvActivity activity;

	EmptyDialogCallbackB(MapDrvActivity paramMapDrvActivity) {
		this.activity = paramMapDrvActivity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
	}
}
