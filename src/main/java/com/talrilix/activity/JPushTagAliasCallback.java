/*
 * Handles the JPush alias result: code 0 stores IsAlias as true in prefs, 6002 schedules a retry
 * through aliasHandler, and any other code is logged.
 */
package com.talrilix.activity;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import com.talrilix.net.BusinessHttpClient;

import java.util.Set;

class JPushTagAliasCallback implements TagAliasCallback {
	final BidaApplication application;

	JPushTagAliasCallback(BidaApplication paramBidaApplication) {
		this.application = paramBidaApplication;
	}

	@Override
	public void gotResult(int paramInt, String paramString,
			Set<String> paramSet) {
		switch (paramInt) {
		default:
			Log.e("JPush", "Failed with errorCode = " + paramInt);
			break;
		case 0:
			Log.i("JPush", "Set tag and alias success");
			this.application.prefs.edit().putBoolean("IsAlias", true).commit();
			break;
		// On timeout with a network, message 1001 with the same alias is sent 60,000 ms later,
		// which calls setAliasAndTags again; this repeats until a result other than 6002 arrives
		// or the network is lost.
		case 6002:
			Log.i("JPush",
					"Failed to set alias and tags due to timeout. Try again after 60s.");
			if (BusinessHttpClient.isNetworkConnected(this.application.getApplicationContext())) {
				this.application.aliasHandler.sendMessageDelayed(
						this.application.aliasHandler.obtainMessage(1001,
								paramString), 60000L);
				break;
			}
			Log.i("JPush", "No network");
			break;
		}
	}
}
