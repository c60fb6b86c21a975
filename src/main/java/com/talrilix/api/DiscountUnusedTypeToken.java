/*
 * A named Gson token whose getType() yields DiscountUnusedResponse from its generic superclass. It
 * keeps the listener that created it.
 */
package com.talrilix.api;

import com.talrilix.okhttp.response.DiscountUnusedResponse;
import com.google.gson.reflect.TypeToken;

class DiscountUnusedTypeToken extends TypeToken<DiscountUnusedResponse> {

    final DiscountUnusedListener listener;

    DiscountUnusedTypeToken(DiscountUnusedListener listener) {
        this.listener = listener;
    }
}
