/*
 * Shows or hides the web page screen's share button according to a flag the page sends.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.jsbridge.BridgeCallback;
import com.talrilix.jsbridge.BridgeHandler;

/**
 * hideShareButton: "0" or "false" shows the share button, anything else hides it.
 */
class PushH5JsDelegate implements BridgeHandler {
    final PushH5Activity activity;

    PushH5JsDelegate(PushH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, BridgeCallback callback) {
        // Any other value, including null or "1", hides the button.
        boolean show = "0".equals(data) || "false".equals(data);
        activity.shareButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
