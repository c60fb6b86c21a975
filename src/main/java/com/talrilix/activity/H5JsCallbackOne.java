package com.talrilix.activity;

import com.talrilix.jsbridge.BridgeHandler;

//js回调
class H5JsCallbackOne implements BridgeHandler {
    /**
     * Holds the H5NewActivity it was made for; no methods are declared here.
     */
    H5JsCallbackOne(H5NewActivity host) {
        activity = host;
    }

    final H5NewActivity activity;

}
