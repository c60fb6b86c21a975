package com.talrilix.activity;

import com.talrilix.jsbridge.BridgeHandler;

//js监听
class H5JsListenerOne implements BridgeHandler {
    /**
     * Holds its H5NewActivity host; no callback methods are declared in this class.
     */
    H5JsListenerOne(H5NewActivity host) {
        activity = host;
    }


    final H5NewActivity activity;

}
