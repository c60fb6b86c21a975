/*
 * Request callback for the black box upload sent by SplashBlackBoxHandler. Success, error and
 * cancel are all ignored, so the upload's outcome never reaches the screen.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class SplashBlackBoxCallback implements RequestCallback {
	
	final SplashBlackBoxHandler splashBlackBoxHandler;

	SplashBlackBoxCallback(SplashBlackBoxHandler splashBlackBoxHandler) {
		this.splashBlackBoxHandler = splashBlackBoxHandler;
	}
	@Override
	public void onSuccess() {
		
	}

	@Override
	public void onError(String errorComment) {
		
	}

	@Override
	public void onCancel() {
		
	}

}
