/*
 * Turns share outcome messages into feedback on TuiJianActivity. Code 1 logs sharesuccess to both
 * analytics services, toasts success and calls reportShareResult instead of going back. Code 2
 * toasts a failure text chosen by the error's class name. Code 3 toasts a cancel notice, and other
 * codes are ignored.
 */
package com.talrilix.activity;

import android.os.Handler;
import android.os.Message;

import com.talrilix.R;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class TuiJianHandler extends Handler {

	final TuiJianActivity tuiJianActivity;

	TuiJianHandler(TuiJianActivity tuiJianActivity) {
		this.tuiJianActivity = tuiJianActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			MobclickAgent.onEvent(tuiJianActivity, "sharesuccess");
			StatService.trackCustomEvent(tuiJianActivity, "sharesuccess");
			tuiJianActivity.showToast("恭喜，分享成功!");
			tuiJianActivity.reportShareResult();
			break;
		case 2:
			// Code 2 needs a non-null msg.obj. Only its simple class name is compared, and both
			// listed names map to the same string resource.
			String errorCode = msg.obj.getClass().getSimpleName();
			String errorComment = "抱歉，分享失败!";
			if ("WechatClientNotExistException".equals(errorCode)) {
				errorComment = tuiJianActivity
						.getString(R.string.wechat_client_inavailable);
			} else if ("WechatTimelineNotSupportedException"
					.equals(errorCode)) {
				errorComment = tuiJianActivity
						.getString(R.string.wechat_client_inavailable);
			}
			tuiJianActivity.showToast(errorComment);
			break;
		case 3:
			tuiJianActivity.showToast("您取消了分享！");
			break;
		default:
			break;
		}
	}

}
