package com.talrilix.activity;

import com.talrilix.jsbridge.BridgeHandler;

/**
 * Bridge handler that holds its activity and defines nothing else here.
 */
class PushH5BridgeCallback implements BridgeHandler {
    final PushH5Activity activity;

    PushH5BridgeCallback(PushH5Activity activity) {
        this.activity = activity;
    }
}
