/*
 * A named Gson token; getType() yields DiscountUnusedResponse, and the instance keeps the listener
 * that built it.
 */
package com.talrilix.api;

import com.talrilix.okhttp.response.DiscountUnusedResponse;
import com.google.gson.reflect.TypeToken;

class DiscountUseTypeToken extends TypeToken<DiscountUnusedResponse> {

    final DiscountUseListener listener;

    DiscountUseTypeToken(DiscountUseListener listener) {
        this.listener = listener;
    }
}
