package com.talrilix.business;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reply of /Discount/SetDiscount.ashx (DepositRequest, redeem a coupon code). ErrorCode 0 means
 * redeemed; Result {Code, Parvalue} is the coupon code and its face value in yuan.
 */
public class DepositResponse extends BusinessResponseBean {
	private String code;
	private String parvalue;

	@Override
	public void handlerResponse(XmlPullParser parser)
			throws XmlPullParserException, IOException {
	}

	@Override
	public void clearData() {
	}

	@Override
	public void handlerResponse(String str) throws IllegalArgumentException,
			IllegalAccessException, JSONException, IOException {
		JSONObject jsRes = new JSONObject(str).optJSONObject("Result");
		if (jsRes != null) {
			code = jsRes.optString("Code");
			parvalue = jsRes.optString("Parvalue");
		}
	}

	public String getCode() {
		return code;
	}

	public String getParvalue() {
		return parvalue;
	}
}
