/*
 * Gson TypeToken subclass carrying AppActivateModel as the parse target for
 * AppActivateRequestCallback's replies.
 */
package com.talrilix.api;

import com.talrilix.okhttp.model.AppActivateModel;
import com.google.gson.reflect.TypeToken;

class AppActivateTypeToken extends TypeToken<AppActivateModel> {

    final AppActivateRequestCallback appActivateRequestCallback;

    AppActivateTypeToken(AppActivateRequestCallback appactivaterequestcallback) {
        appActivateRequestCallback = appactivaterequestcallback;
    }
}
