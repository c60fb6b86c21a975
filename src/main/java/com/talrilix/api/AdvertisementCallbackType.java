/*
 * A named Gson token whose getType() yields AdvertisementModel, taken from its generic superclass.
 * It keeps the listener that created it.
 */
package com.talrilix.api;

import com.talrilix.okhttp.model.AdvertisementModel;
import com.google.gson.reflect.TypeToken;

class AdvertisementCallbackType extends TypeToken<AdvertisementModel> {

    final AdvertisementCallbackListener listener;

    AdvertisementCallbackType(AdvertisementCallbackListener listener) {
        this.listener = listener;
    }
}
