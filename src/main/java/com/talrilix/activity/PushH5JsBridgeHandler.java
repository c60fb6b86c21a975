package com.talrilix.activity;

import com.talrilix.jsbridge.BridgeCallback;
import com.talrilix.jsbridge.BridgeHandler;

/**
 * getUserPhone: answers the page with the signed-in phone, empty when nobody is signed in.
 */
class PushH5JsBridgeHandler implements BridgeHandler {
    final PushH5Activity activity;

    PushH5JsBridgeHandler(PushH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, BridgeCallback callback) {
        callback.onCallBack(activity.preferences.getString("CusPhone", ""));
    }
}
