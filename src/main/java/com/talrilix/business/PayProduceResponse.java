/*
 * Reads a JSON reply whose Result is an array and appends one PayWayProduceModel per element,
 * copying type, money and name only when that key is present.
 */
package com.talrilix.business;

import com.talrilix.business.model.PayWayProduceModel;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PayProduceResponse extends BusinessResponseBean {

	/**
	 * Nothing here clears this list, since clearData is empty, so a second handlerResponse call on
	 * one instance adds after the first call's entries.
	 */
	private List<PayWayProduceModel> payWayProduces = new ArrayList<PayWayProduceModel>();

	@Override
	public void handlerResponse(XmlPullParser parser)
			throws XmlPullParserException, IOException {

	}

	@Override
	public void clearData() {

	}

	public List<PayWayProduceModel> getPayWayProduces() {
		return payWayProduces;
	}

	public void setPayWayProduces(List<PayWayProduceModel> payWayProduces) {
		this.payWayProduces = payWayProduces;
	}

	@Override
	public void handlerResponse(String str) throws IllegalArgumentException,
			IllegalAccessException, JSONException, IOException {
		JSONObject jsonObject = NBSJSONObjectInstrumentation.init(str);
		// getJSONArray throws JSONException when Result is missing or not an array.
		JSONArray  jsonArray=jsonObject.getJSONArray("Result");
		if (jsonArray!=null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				PayWayProduceModel payWay=new PayWayProduceModel();
				// A missing key leaves that model field at its default value.
				if (jsonArray.getJSONObject(i).has("type")) {
					payWay.setType(jsonArray.getJSONObject(i).optInt("type"));
				}if (jsonArray.getJSONObject(i).has("money")) {
					// money is read as a double and narrowed to float, so a value like 12.5 is
					// kept exactly but long decimals lose precision.
					payWay.setMoney((float) jsonArray.getJSONObject(i).optDouble("money"));
				}if (jsonArray.getJSONObject(i).has("name")) {
					payWay.setName(jsonArray.getJSONObject(i).optString("name"));
				}
				payWayProduces.add(payWay);
			}
		}
	}
}
