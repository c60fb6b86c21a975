package com.talrilix.activity;

import com.talrilix.jsbridge.BridgeHandler;

/**
 * Bridge handler that holds its activity and defines nothing else here.
 */
class PushH5JsNotifier implements BridgeHandler {
    final PushH5Activity activity;

    PushH5JsNotifier(PushH5Activity activity) {
        this.activity = activity;
    }
}
