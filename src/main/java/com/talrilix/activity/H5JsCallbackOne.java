package com.talrilix.activity;

import com.talrilix.jsbridge.BridgeHandler;
import com.talrilix.jsbridge.BridgeCallback;

//js回调
class H5JsCallbackOne implements BridgeHandler {
    /**
     * Holds the H5NewActivity it was made for.
     */
    H5JsCallbackOne(H5NewActivity host) {
        activity = host;
    }

    final H5NewActivity activity;

    /**
     * getUserPhone: answers the page with the signed-in phone, empty when nobody is signed in.
     */
    @Override
    public void handler(String data, BridgeCallback callback) {
        callback.onCallBack(activity.preferences.getString("CusPhone", ""));
    }
}
