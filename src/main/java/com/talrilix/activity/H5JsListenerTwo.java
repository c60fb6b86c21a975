package com.talrilix.activity;

import com.talrilix.jsbridge.BridgeHandler;

//js监听
class H5JsListenerTwo implements BridgeHandler {
    /**
     * Holds the H5NewActivity host only; no callback methods are declared here.
     */
    H5JsListenerTwo(H5NewActivity host) {
        activity = host;
    }

    final H5NewActivity activity;

}
