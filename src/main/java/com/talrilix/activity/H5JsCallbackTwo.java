package com.talrilix.activity;

import com.talrilix.jsbridge.BridgeHandler;

//js回调
class H5JsCallbackTwo implements BridgeHandler {
    /**
     * Holds its H5NewActivity host; this class declares no methods of its own.
     */
    H5JsCallbackTwo(H5NewActivity host) {
        activity = host;
    }

    final H5NewActivity activity;

}
