/*
 * A named Gson token whose getType() yields AdvertisementModel from its generic superclass. It
 * stores the listener that created it.
 */
package com.talrilix.api;

import com.talrilix.okhttp.model.AdvertisementModel;
import com.google.gson.reflect.TypeToken;

class AdvertisementListListenerType extends TypeToken<AdvertisementModel> {

    final AdvertisementListListener listener;

    AdvertisementListListenerType(AdvertisementListListener listener) {
        this.listener = listener;
    }
}
