/*
 * Reacts to share outcomes posted to H5ShareActivity's handler. What 1 is success, 2 is failure
 * with the exception object in obj, and 3 is cancellation. Other codes are ignored.
 */
package com.talrilix.activity;

import android.os.Handler;
import android.os.Message;

import com.talrilix.R;
import com.umeng.analytics.MobclickAgent;

class ShareResultHandler extends Handler {
    ShareResultHandler(H5ShareActivity host) {
        activity = host;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Success logs a sharesuccess event with Umeng analytics, shows a toast, then leaves
            // through handleBack.
            case 1:
                MobclickAgent.onEvent(activity, "sharesuccess");
                activity.showToast(activity.getResString(R.string.share_success));
                activity.handleBack();
                break;
            case 2:
                // Failures are told apart by the simple class name of msg.obj. Both WeChat
                // exception names give the same client-unavailable toast, and anything else gets
                // the generic failure toast.
                if ("WechatClientNotExistException".equals(msg.obj
                        .getClass().getSimpleName())) {
                    activity.showToast(activity
                            .getString(R.string.wechat_client_inavailable));

                } else if ("WechatTimelineNotSupportedException".equals(msg.obj.getClass().getSimpleName())) {
                    activity.showToast(activity
                            .getString(R.string.wechat_client_inavailable));
                } else {
                    activity.showToast(activity.getResString(R.string.share_lose));
                }
                break;
            case 3:
                activity.showToast(activity.getResString(R.string.share_cancel));

                break;

            default:
                break;
        }
    }

    final H5ShareActivity activity;

}
