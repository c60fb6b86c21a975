/*
 * Gives Gson the OrderCreatGrabModel type for parsing grab-order replies.
 */
package com.talrilix.api;

import com.talrilix.okhttp.model.OrderCreatGrabModel;
import com.google.gson.reflect.TypeToken;

class CreateGrabTypeToken extends TypeToken<OrderCreatGrabModel> {
}
