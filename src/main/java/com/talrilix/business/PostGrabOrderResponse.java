/*
 * Reads the JSON reply through the NBS instrumentation wrapper and keeps only orderId from Result.
 * The XML handler does nothing. clearData sets orderId back to null, so a reused instance holds no
 * stale id.
 */
package com.talrilix.business;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 抢单（重新派单）结果：Result 里只有新订单号 orderId
 */
public class PostGrabOrderResponse extends BusinessResponseBean {
	private String orderId;

	@Override
	public void handlerResponse(String json) throws IllegalArgumentException,
			IllegalAccessException, JSONException, IOException {

		JSONObject rootResponse = NBSJSONObjectInstrumentation.init(json);

		JSONObject result = rootResponse.optJSONObject("Result");

		// A missing Result or orderId leaves orderId null, which the handlers treat as no new order.
		if (result != null && result.has("orderId")) {
			// optString turns a numeric value into text, so an id the server sends as a number
			// still comes through as a String.
			setOrderId(result.optString("orderId"));
		}
	}

	@Override
	public void handlerResponse(XmlPullParser xpp) throws XmlPullParserException,
			IOException {

	}

	@Override
	public void clearData() {
		orderId = null;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
