package com.talrilix.activity;

import android.os.Handler;
import android.os.Message;

/**
 * The wait screen's messages: 100 the order was posted, so its state is polled; 200 the wait ran
 * out, so the polling stops; 300 the customer chose to post the order again.
 */
class PostDJWaitHandler extends Handler {
	final PostDJOrderWaitActivity activity;

	PostDJWaitHandler(PostDJOrderWaitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			activity.mainHandler.post(activity.stateCheckTask);
			break;
		case 200:
			activity.mainHandler.removeCallbacks(activity.stateCheckTask);
			break;
		case 300:
			activity.postOrder(1);
			break;
		default:
			break;
		}
	}
}
