package com.talrilix.activity;

import com.talrilix.jsbridge.BridgeHandler;
import android.view.View;
import com.talrilix.jsbridge.BridgeCallback;

//js监听
class H5JsListenerOne implements BridgeHandler {
    /**
     * Holds its H5NewActivity host.
     */
    H5JsListenerOne(H5NewActivity host) {
        activity = host;
    }


    final H5NewActivity activity;

    /**
     * hideShareButton: "0" or "false" shows the share button, anything else hides it.
     */
    @Override
    public void handler(String data, BridgeCallback callback) {
        boolean show = "0".equals(data) || "false".equals(data);
        activity.submitButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
