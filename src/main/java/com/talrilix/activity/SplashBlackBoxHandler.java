/*
 * On any message, builds an UploadBlackBoxRequest from the stored CusPhone, the value returned by
 * a_2.a() and the stored DeviceId, then sends it asynchronously through BusinessHttpClient.
 */
package com.talrilix.activity;

import android.os.Handler;
import android.os.Message;

import com.talrilix.business.UploadBlackBoxRequest;
import com.talrilix.net.BusinessHttpClient;

class SplashBlackBoxHandler extends Handler {

	final SplashActivity splashActivity;

	SplashBlackBoxHandler(SplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// a_2.a() is called twice, once for phoneNumber and once for the black box field, and the
		// two results are not shared.
		splashActivity.phoneNumber = cn.fraudmetrix.android.a_2.a();
		UploadBlackBoxRequest request = new UploadBlackBoxRequest();
		request.getD()
				.setCellPhone(
						splashActivity.preferences
								.getString("CusPhone", ""));
		request.getD().setBlackBox(cn.fraudmetrix.android.a_2.a());
		// DeviceId defaults to null rather than an empty string when it is absent, unlike
		// CusPhone.
		request.getD().setImei(splashActivity.preferences
				.getString("DeviceId", null));
		BusinessHttpClient
				.getInstance()
				.requestAsync(splashActivity, request,
						new SplashBlackBoxCallback(this));

	}

}
