/*
 * A named Gson token whose getType() yields UserInfoModel from its generic superclass. It keeps
 * the listener that created it.
 */
package com.talrilix.api;

import com.talrilix.okhttp.model.UserInfoModel;
import com.google.gson.reflect.TypeToken;

class UserInfoTypeToken extends TypeToken<UserInfoModel> {

    final UserInfoListener listener;

    UserInfoTypeToken(UserInfoListener listener) {
        this.listener = listener;
    }
}
