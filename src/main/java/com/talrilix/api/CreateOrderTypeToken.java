/*
 * Gives Gson the OrderCreateModel type for parsing created-order replies.
 */
package com.talrilix.api;

import com.talrilix.okhttp.model.OrderCreateModel;
import com.google.gson.reflect.TypeToken;

class CreateOrderTypeToken extends TypeToken<OrderCreateModel> {
}
