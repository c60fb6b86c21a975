package com.talrilix.business;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reply of /Discount/DiscountDetail.ashx (ShareRuleRequest): the share rules text, either
 * Result.notice or Result itself when it is a plain string. ErrorCode 0 means found.
 */
public class ShareRuleResponse extends BusinessResponseBean {
	private String notice;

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
		JSONObject root = new JSONObject(str);
		JSONObject jsRes = root.optJSONObject("Result");
		notice = jsRes != null ? jsRes.optString("notice") : root.optString("Result");
	}

	public String getNotice() {
		return notice;
	}
}
