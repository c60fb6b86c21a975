/*
 * Gives Gson the OrderDetailResponse type for parsing order-detail replies.
 */
package com.talrilix.api;

import com.talrilix.okhttp.response.OrderDetailResponse;
import com.google.gson.reflect.TypeToken;

class OrderDetailTypeToken extends TypeToken<OrderDetailResponse> {
}
