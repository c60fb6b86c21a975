/*
 * Parses the reply to cancelling a grabbed order, taking success and deductedAmount from the JSON
 * "Result" object.
 */
package com.talrilix.business;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 取消抢单
 * */
public class CancelGrabResponse extends BusinessResponseBean {
	private boolean success;
	/**
	 * Boxed, so it reads null until handlerResponse runs; after a parse it holds a number, because
	 * optInt supplies 0 for an absent or non-numeric key.
	 */
	private Integer deductedAmount;

	@Override
	public void handlerResponse(String json) throws IllegalArgumentException,
			IllegalAccessException, JSONException, IOException {

		JSONObject rootResponse = NBSJSONObjectInstrumentation.init(json);

		JSONObject jLocation = rootResponse.optJSONObject("Result");



		// optBoolean gives false when the key is absent, so an absent flag reads as failure.
		setSuccess(jLocation.optBoolean("success"));
		setDeductedAmount(jLocation.optInt("deductedAmount"));

	}

	@Override
	public void handlerResponse(XmlPullParser xpp) throws XmlPullParserException,
			IOException {

	}

	@Override
	public void clearData() {

		
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public Integer getDeductedAmount() {
		return deductedAmount;
	}

	public void setDeductedAmount(Integer deductedAmount) {
		this.deductedAmount = deductedAmount;
	}
}
