/*
 * Receives share outcomes for ShareGiftH5Activity as Message codes. Code 1 is success: it logs
 * analytics, shows a toast and calls reportShare. Code 2 is an error, and the exception in obj
 * picks the toast. Code 3 is a cancel.
 */
package com.talrilix.activity.adjactivity;

import android.os.Handler;
import android.os.Message;

import com.talrilix.R;
import com.talrilix.widget.ToastUtil;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class ShareResultHandler extends Handler {
    private final ShareGiftH5Activity owner;

    ShareResultHandler(ShareGiftH5Activity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Loading is hidden before the switch, so every message ends it, even one with an unknown
        // code.
        owner.hideLoading();
        switch (msg.what) {
            case 1:
                MobclickAgent.onEvent(owner, "sharesuccess");
                StatService.trackCustomEvent(owner, "sharesuccess");
                ToastUtil.showToast(owner, "恭喜，分享成功!");
                owner.reportShare();
                break;
            case 2:
            {
                String message = "";
                // The error is matched by simple class name: two specific exception types share
                // the client-unavailable text, and any other gets the generic failure text. Case 2
                // expects obj to be non-null.
                if ("WechatClientNotExistException".equals(msg.obj.getClass().getSimpleName())) {
                    message = owner.getString(R.string.wechat_client_inavailable);
                } else if ("WechatTimelineNotSupportedException".equals(msg.obj.getClass().getSimpleName())) {
                    message = owner.getString(R.string.wechat_client_inavailable);
                } else {
                    message = "抱歉，分享失败!";
                }
                ToastUtil.showToast(owner, message);
                break;
            }
            case 3:
                ToastUtil.showToast(owner, "您取消了分享！");
                break;
            default:
                break;
        }
    }
}
