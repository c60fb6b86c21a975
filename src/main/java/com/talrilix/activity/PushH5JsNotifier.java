package com.talrilix.activity;

import com.talrilix.jsbridge.BridgeCallback;

/**
 * Bridge callback that holds its activity and defines nothing else here.
 */
class PushH5JsNotifier implements BridgeCallback {
    final PushH5Activity activity;

    PushH5JsNotifier(PushH5Activity activity) {
        this.activity = activity;
    }
}
