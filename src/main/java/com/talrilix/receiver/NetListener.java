/*
 * Keeps the application's mobileAvailable and wifiAvailable flags in step with connectivity
 * broadcasts. On a connectivity-change action it reads the Wi-Fi state and, only when hasTelephony
 * reports a phone type, the mobile state, then writes the two flags into the application object so
 * that at most one is true. Other actions are ignored apart from fetching the application.
 */
package com.talrilix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.talrilix.activity.BidaApplication;

public class NetListener extends BroadcastReceiver {
	private State wifiState = null;
	/**
	 * A field rather than a local: when hasTelephony is false it is not reassigned and keeps its
	 * earlier value, which is null on a fresh instance.
	 */
	private State mobileState = null;
	private BidaApplication app = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Runs for every broadcast, before the action check; the cast needs the application class
		// to be BidaApplication.
		app = (BidaApplication) context.getApplicationContext();
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			wifiState = manager.getNetworkInfo(
					ConnectivityManager.TYPE_WIFI).getState();
			if (hasTelephony(context)) {
				mobileState = manager.getNetworkInfo(
						ConnectivityManager.TYPE_MOBILE).getState();
			}
			// Mobile is checked first: if both are connected, only mobileAvailable is set true.
			// Each branch sets the flag it does not set true to false; the last sets both false.
			if (mobileState != null && State.CONNECTED == mobileState) {
				app.mobileAvailable = true;
				app.wifiAvailable = false;
				Log.v("=NetListener=", "手机流量可用");
			} else if (wifiState != null && State.CONNECTED == wifiState) {
				app.wifiAvailable = true;
				app.mobileAvailable = false;
				Log.v("=NetListener=", "wifi信号可用");
			} else {
				Log.v("=NetListener=", "网络不可用");
				app.mobileAvailable = false;
				app.wifiAvailable = false;
			}
		}
	}

	public static boolean hasTelephony(Context context) {
		TelephonyManager telephony = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// True for any phone type other than PHONE_TYPE_NONE, e.g. GSM or CDMA; a device without
		// radio returns false.
		return telephony.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE ? false : true;
	}

}
