/*
 * Gson TypeToken subclass carrying OrderCancelGrabModel, the type OrderActionCallback parses
 * replies into.
 */
package com.talrilix.api;

import com.talrilix.okhttp.model.OrderCancelGrabModel;
import com.google.gson.reflect.TypeToken;

class OrderActionTypeToken extends TypeToken<OrderCancelGrabModel> {

    final OrderActionCallback orderActionCallback;

    OrderActionTypeToken(OrderActionCallback orderactioncallback) {
        orderActionCallback = orderactioncallback;
    }
}
