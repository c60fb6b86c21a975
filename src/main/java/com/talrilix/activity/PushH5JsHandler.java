/*
 * Default bridge handler for the web page screen that adds no behavior of its own.
 */
package com.talrilix.activity;

import com.talrilix.jsbridge.DefaultBridgeHandler;

class PushH5JsHandler extends DefaultBridgeHandler {
    final PushH5Activity activity;

    PushH5JsHandler(PushH5Activity activity) {
        this.activity = activity;
    }
}
