/*
 * A named Gson token; getType() yields AdvertisementModel, read from the generic superclass of
 * this subclass. It keeps the listener that created it.
 */
package com.talrilix.api;

import com.talrilix.okhttp.model.AdvertisementModel;
import com.google.gson.reflect.TypeToken;

class AdvertisementListenerType extends TypeToken<AdvertisementModel> {

    final AdvertisementListenerWithCallback listener;

    AdvertisementListenerType(AdvertisementListenerWithCallback listener) {
        this.listener = listener;
    }
}
