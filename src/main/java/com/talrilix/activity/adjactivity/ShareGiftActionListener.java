/*
 * Holds the share-gift activity as a field, though no callback reads it, and any error message
 * passed to onError is dropped.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.net.RequestCallback;

/**
 * 分享红包页面的回调，不处理任何结果
 * 
 */
class ShareGiftActionListener implements RequestCallback {

    final ShareGiftH5Activity activity;

    ShareGiftActionListener(ShareGiftH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void onCancel() {

    }
}
