package com.talrilix.activity;

import com.talrilix.jsbridge.BridgeHandler;

/**
 * Bridge handler that holds its activity and defines nothing else here.
 */
class PushH5BridgeAdapter implements BridgeHandler {
    final PushH5Activity activity;

    PushH5BridgeAdapter(PushH5Activity activity) {
        this.activity = activity;
    }
}
