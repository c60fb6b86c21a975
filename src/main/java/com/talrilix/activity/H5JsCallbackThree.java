package com.talrilix.activity;

import com.talrilix.jsbridge.BridgeHandler;
import android.content.Intent;
import com.talrilix.jsbridge.BridgeCallback;

//js回调
class H5JsCallbackThree implements BridgeHandler {
    /**
     * Holds the H5NewActivity host only.
     */
    H5JsCallbackThree(H5NewActivity host) {
        activity = host;
    }

    final H5NewActivity activity;

    /**
     * pageJump: opens the page whose address the page sent in a new H5 screen.
     */
    @Override
    public void handler(String data, BridgeCallback callback) {
        Intent intent = new Intent(activity, H5NewActivity.class);
        intent.putExtra("url", data);
        activity.startActivity(intent);
    }
}
