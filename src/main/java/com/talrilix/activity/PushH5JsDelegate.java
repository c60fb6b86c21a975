package com.talrilix.activity;

import com.talrilix.jsbridge.BridgeHandler;

/**
 * Bridge handler that holds its activity and defines nothing else here.
 */
class PushH5JsDelegate implements BridgeHandler {
    final PushH5Activity activity;

    PushH5JsDelegate(PushH5Activity activity) {
        this.activity = activity;
    }
}
