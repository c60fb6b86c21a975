/*
 * Gson TypeToken subclass carrying H5UrlModel as the parse target for H5UrlRequestCallback's
 * replies.
 */
package com.talrilix.api;

import com.talrilix.okhttp.model.H5UrlModel;
import com.google.gson.reflect.TypeToken;

class H5UrlTypeToken extends TypeToken<H5UrlModel> {

    final H5UrlRequestCallback h5UrlRequestCallback;

    H5UrlTypeToken(H5UrlRequestCallback h5urlrequestcallback) {
        h5UrlRequestCallback = h5urlrequestcallback;
    }
}
