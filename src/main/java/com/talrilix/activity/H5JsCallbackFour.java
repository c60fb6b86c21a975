package com.talrilix.activity;

import com.talrilix.jsbridge.BridgeHandler;

//js回调
class H5JsCallbackFour implements BridgeHandler {
    /**
     * Holds its H5NewActivity host; no methods are declared in this class.
     */
    H5JsCallbackFour(H5NewActivity host) {
        activity = host;
    }

    final H5NewActivity activity;

}
