package com.talrilix.activity;

import com.talrilix.jsbridge.BridgeCallback;
import com.talrilix.jsbridge.BridgeHandler;

/**
 * shareImageUrl: the address the page sent becomes the share icon.
 */
class PushH5JsNotifier implements BridgeHandler {
    final PushH5Activity activity;

    PushH5JsNotifier(PushH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, BridgeCallback callback) {
        activity.shareIcon = data;
    }
}
