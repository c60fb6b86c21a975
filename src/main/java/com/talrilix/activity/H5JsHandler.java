/*
 * A default bridge handler subclass that only keeps its H5NewActivity host.
 */
package com.talrilix.activity;

import com.talrilix.jsbridge.DefaultBridgeHandler;

class H5JsHandler extends DefaultBridgeHandler {

    H5JsHandler(H5NewActivity host) {
        activity = host;
    }

    final H5NewActivity activity;

}
