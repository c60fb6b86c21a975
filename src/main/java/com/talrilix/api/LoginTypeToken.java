/*
 * A named Gson token; getType() yields UserInfoModel, and the instance keeps its listener.
 */
package com.talrilix.api;

import com.talrilix.okhttp.model.UserInfoModel;
import com.google.gson.reflect.TypeToken;

class LoginTypeToken extends TypeToken<UserInfoModel> {

    final LoginListener listener;

    LoginTypeToken(LoginListener listener) {
        this.listener = listener;
    }
}
