package com.talrilix.activity;

import com.talrilix.jsbridge.BridgeHandler;

/**
 * Bridge handler that holds its activity and defines nothing else here.
 */
class PushH5JsBridgeHandler implements BridgeHandler {
    final PushH5Activity activity;

    PushH5JsBridgeHandler(PushH5Activity activity) {
        this.activity = activity;
    }
}
