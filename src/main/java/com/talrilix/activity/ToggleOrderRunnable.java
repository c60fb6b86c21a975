/*
 * Resets the order tip to no text, with its flag true unless the left menu reads 取消.
 */
package com.talrilix.activity;

class ToggleOrderRunnable implements Runnable {
	final MapDrvActivity activity;

	ToggleOrderRunnable(MapDrvActivity paramMapDrvActivity) {
		this.activity = paramMapDrvActivity;
	}

	public void run() {
		this.activity.myOrderView.setTipText(null,
				!this.activity.leftMenuText.getText().toString().equals("取消"));
	}
}
