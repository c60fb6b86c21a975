/*
 * Reads the order status reply: the JSON string handler pulls OrderId and State out of its Result
 * object, while the XML handler and clearData do nothing.
 */
package com.talrilix.business;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class postOrderStateResponse extends BusinessResponseBean{
	
	private String OrderId;
	private int State;

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	@Override
	public void handlerResponse(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		
	}

	@Override
	public void handlerResponse(String response) throws JSONException,
			IOException, IllegalArgumentException, IllegalAccessException {
		// Throws JSONException when Result, OrderId or State is missing or State cannot be read as
		// a number; for {"Result":{"OrderId":"42","State":3}} it sets OrderId to "42" and State to
		// 3.
		JSONObject json = NBSJSONObjectInstrumentation.init(response);
		json = json.getJSONObject("Result");
		setOrderId(json.getString("OrderId"));
		setState(json.getInt("State"));
	}

	@Override
	public void clearData() {
		
	}
}
