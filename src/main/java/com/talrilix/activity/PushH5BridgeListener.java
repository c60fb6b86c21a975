package com.talrilix.activity;

import android.content.Intent;

import com.talrilix.jsbridge.BridgeCallback;
import com.talrilix.jsbridge.BridgeHandler;

/**
 * pageJump: opens the page whose address the page sent in a new screen of this kind.
 */
class PushH5BridgeListener implements BridgeHandler {
    final PushH5Activity activity;

    PushH5BridgeListener(PushH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, BridgeCallback callback) {
        Intent intent = new Intent(activity, PushH5Activity.class);
        intent.putExtra("url", data);
        activity.startActivity(intent);
    }
}
