/*
 * Gson TypeToken subclass carrying OrderCancelGrabModel as the parse target for
 * CancelGrabCallback's replies.
 */
package com.talrilix.api;

import com.talrilix.okhttp.model.OrderCancelGrabModel;
import com.google.gson.reflect.TypeToken;

class CancelGrabTypeToken extends TypeToken<OrderCancelGrabModel> {

    final CancelGrabCallback cancelGrabCallback;

    CancelGrabTypeToken(CancelGrabCallback cancelgrabcallback) {
        cancelGrabCallback = cancelgrabcallback;
    }
}
