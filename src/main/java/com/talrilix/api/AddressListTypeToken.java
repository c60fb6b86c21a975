/*
 * A named Gson token whose getType() yields UserAddrModel from its generic superclass. It keeps
 * the listener that built it.
 */
package com.talrilix.api;

import com.talrilix.okhttp.model.UserAddrModel;
import com.google.gson.reflect.TypeToken;

class AddressListTypeToken extends TypeToken<UserAddrModel> {

    final AddressListListener listener;

    AddressListTypeToken(AddressListListener listener) {
        this.listener = listener;
    }
}
