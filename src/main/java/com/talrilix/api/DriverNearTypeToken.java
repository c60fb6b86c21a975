/*
 * A named Gson token whose getType() yields DriverSimpleInfoModel from its generic superclass. It
 * keeps the listener that created it.
 */
package com.talrilix.api;

import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.google.gson.reflect.TypeToken;

class DriverNearTypeToken extends TypeToken<DriverSimpleInfoModel> {

    final DriverNearListener listener;

    DriverNearTypeToken(DriverNearListener listener) {
        this.listener = listener;
    }
}
