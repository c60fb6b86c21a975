/*
 * Logs a start marker and begins loading the order detail by calling loadOrderDetail with 0.
 */
package com.talrilix.activity;

import android.util.Log;

class LoadDataRunnable implements Runnable{
	final CurrentOrderNewActivity activity;

	LoadDataRunnable(CurrentOrderNewActivity activity){this.activity = activity;}

	@Override
	public void run() {
		Log.d("", "---- getDataStart");    
		activity.loadOrderDetail(0);
	}
}
