/*
 * Turns share outcome messages into feedback on ShareActivity. Code 1 logs sharesuccess to both
 * analytics services, toasts success and goes back. Code 2 toasts a failure text chosen by the
 * error object's class name. Code 3 toasts a cancel notice, and other codes are ignored.
 */
package com.talrilix.activity;

import android.os.Handler;
import android.os.Message;

import com.talrilix.R;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

// 分享消息返回
class ShareHandler extends Handler {

	final ShareActivity shareActivity;

	ShareHandler(ShareActivity shareActivity) {
		this.shareActivity = shareActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			MobclickAgent.onEvent(shareActivity, "sharesuccess");
			StatService.trackCustomEvent(shareActivity, "sharesuccess");
			shareActivity.showToast("恭喜，分享成功!");
			shareActivity.handleBack();
			break;
		case 2:
			// Code 2 needs a non-null msg.obj. Only its simple class name is compared, and both
			// listed names map to the same string resource, while any other class keeps the
			// generic text.
			String errorCode = msg.obj.getClass().getSimpleName();
			String errorComment = "抱歉，分享失败!";
			if ("WechatClientNotExistException".equals(errorCode)) {
				errorComment = shareActivity
						.getString(R.string.wechat_client_inavailable);
			} else if ("WechatTimelineNotSupportedException"
					.equals(errorCode)) {
				errorComment = shareActivity
						.getString(R.string.wechat_client_inavailable);
			}
			shareActivity.showToast(errorComment);
			break;
		case 3:
			shareActivity.showToast("您取消了分享!");
			break;
		default:
			break;
		}
	}

}
