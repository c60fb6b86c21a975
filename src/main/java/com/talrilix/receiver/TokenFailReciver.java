/*
 * On every broadcast it removes six session keys from the application's shared preferences:
 * customer id, phone, money, discount count, order count and the alias flag. It then calls
 * handleTokenFail on the application, so that call sees preferences without those keys.
 */
package com.talrilix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.talrilix.activity.BidaApplication;

public class TokenFailReciver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences preferences = ((BidaApplication) context.getApplicationContext()).getPrefs();
		// Each removal gets its own editor and synchronous commit, so all six writes finish before
		// handleTokenFail runs.
		preferences.edit().remove("CustomerId").commit();
		preferences.edit().remove("CusPhone").commit();
		preferences.edit().remove("Money").commit();
		preferences.edit().remove("DiscountCount").commit();
		preferences.edit().remove("OrderCount").commit();
		preferences.edit().remove("IsAlias").commit();
		((BidaApplication) context.getApplicationContext()).handleTokenFail();

	}
}
