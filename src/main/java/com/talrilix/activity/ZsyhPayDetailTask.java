/*
 * Uses the pay-detail response to open a web payment page. When both status checks pass, it
 * launches H5ZSYHPayActivity with the response body as its url; otherwise a dialog explains the
 * failure.
 */
package com.talrilix.activity;

import android.content.Intent;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.ZSYHPayDetailResponse;

class ZsyhPayDetailTask implements Runnable {
    final DrvPinlunActivity activity;

    ZsyhPayDetailTask(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.dismissLoadingDialog();
            ZSYHPayDetailResponse response = (ZSYHPayDetailResponse) BusinessFactory
                    .getResponseBeanByName("com.talrilix.business.ZSYHPayDetailResponse");
            // Two checks apply in turn: errorCode must be 200, then code must be 1. For example,
            // errorCode 200 with code 2 shows the server's msg, while a null bean or errorCode 500
            // shows the fixed text.
            if (response != null && response.getErrorCode() == 200) {
                if (response.getCode() == 1) {
                    Intent intent = new Intent(activity, H5ZSYHPayActivity.class);
                    // The body is passed unchanged under the key "url", which the payment screen
                    // must read with that exact key.
                    intent.putExtra("url", response.getBody());
                    activity.startActivity(intent);
                } else {
                    new ZsyhPayDetailMsgCallback(this).showConfirmDialog(activity, response.getMsg());
                }
            } else {
                new ZsyhPayDetailFailCallback(this).showConfirmDialog(activity, "获取数据失败，请重试");
            }
        }
    }
}
