/*
 * A named Gson token whose getType() yields DiscountUsedAndUnusedResponse, taken from its generic
 * superclass. It keeps the listener that created it.
 */
package com.talrilix.api;

import com.talrilix.okhttp.response.DiscountUsedAndUnusedResponse;
import com.google.gson.reflect.TypeToken;

class DiscountUsedAndUnusedTypeToken extends TypeToken<DiscountUsedAndUnusedResponse> {

    final DiscountUsedAndUnusedListener listener;

    DiscountUsedAndUnusedTypeToken(DiscountUsedAndUnusedListener listener) {
        this.listener = listener;
    }
}
