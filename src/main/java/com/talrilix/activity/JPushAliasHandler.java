/*
 * Handler that registers the JPush alias: message 1001 carries the alias string in obj, which goes
 * to setAliasAndTags with null tags and the application's aliasCallback.
 */
package com.talrilix.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

class JPushAliasHandler extends Handler {
	final BidaApplication application;

	JPushAliasHandler(BidaApplication paramBidaApplication) {
		this.application = paramBidaApplication;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		switch (paramMessage.what) {
		// Any other what code is only logged.
		default:
			Log.i("JPush", "Unhandled msg - " + paramMessage.what);
			break;
		case 1001:
			Log.d("JPush", "Set alias in handler.");
			JPushInterface.setAliasAndTags(
					this.application.getApplicationContext(),
					(String) paramMessage.obj, null,
					this.application.aliasCallback);
			break;
		}
	}
}
