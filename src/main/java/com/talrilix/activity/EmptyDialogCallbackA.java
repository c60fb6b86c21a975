/*
 * Keeps a reference to the map activity but runs no code of its own on either button, so neither
 * choice triggers any app action.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

//特定的alertdialog 回调 不做任何操作
class EmptyDialogCallbackA extends AbstractConfirmDialog {
	final MapDrvActivity activity;

	EmptyDialogCallbackA(MapDrvActivity paramMapDrvActivity) {
		this.activity = paramMapDrvActivity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
	}
}
