/*
 * Gson TypeToken subclass carrying PriceDriverServerResponse as the parse target, so that
 * PriceDriverServerRequestCallback gets a typed result from AnalyzeResponse.
 */
package com.talrilix.api;

import com.talrilix.okhttp.response.PriceDriverServerResponse;
import com.google.gson.reflect.TypeToken;

class PriceDriverServerTypeToken extends TypeToken<PriceDriverServerResponse> {

    final PriceDriverServerRequestCallback priceDriverServerRequestCallback;

    PriceDriverServerTypeToken(PriceDriverServerRequestCallback priceserverrequestcallback) {
        priceDriverServerRequestCallback = priceserverrequestcallback;
    }
}
