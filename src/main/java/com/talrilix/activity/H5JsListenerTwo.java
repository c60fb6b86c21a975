package com.talrilix.activity;

import com.talrilix.jsbridge.BridgeHandler;
import com.talrilix.jsbridge.BridgeCallback;

//js监听
class H5JsListenerTwo implements BridgeHandler {
    /**
     * Holds the H5NewActivity host only.
     */
    H5JsListenerTwo(H5NewActivity host) {
        activity = host;
    }

    final H5NewActivity activity;

    /**
     * shareImageUrl: the address the page sent becomes the share icon.
     */
    @Override
    public void handler(String data, BridgeCallback callback) {
        activity.shareIcon = data;
    }
}
