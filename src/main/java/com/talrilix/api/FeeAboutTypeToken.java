/*
 * Gson TypeToken subclass carrying FeeAboutModel as the parse target for FeeAboutRequestCallback's
 * replies.
 */
package com.talrilix.api;

import com.talrilix.okhttp.model.FeeAboutModel;
import com.google.gson.reflect.TypeToken;

class FeeAboutTypeToken extends TypeToken<FeeAboutModel> {

    final FeeAboutRequestCallback feeAboutRequestCallback;

    FeeAboutTypeToken(FeeAboutRequestCallback feeaboutrequestcallback) {
        feeAboutRequestCallback = feeaboutrequestcallback;
    }
}
