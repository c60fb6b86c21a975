package com.talrilix.activity;

import com.talrilix.jsbridge.BridgeHandler;

//js回调
class H5JsCallbackThree implements BridgeHandler {
    /**
     * Holds the H5NewActivity host only; no methods are declared in this class.
     */
    H5JsCallbackThree(H5NewActivity host) {
        activity = host;
    }

    final H5NewActivity activity;

}
