/*
 * Gives Gson the OrderCreateReplaceModel type for parsing replacement-order replies.
 */
package com.talrilix.api;

import com.talrilix.okhttp.model.OrderCreateReplaceModel;
import com.google.gson.reflect.TypeToken;

class CreateReplaceTypeToken extends TypeToken<OrderCreateReplaceModel> {
}
