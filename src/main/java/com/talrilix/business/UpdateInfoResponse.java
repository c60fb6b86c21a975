/*
 * Reads the version-check reply: handlerResponse(String) looks up the Result object and copies
 * verCode, verName and isMustRelease into fields, which are then read through the getters.
 */
package com.talrilix.business;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UpdateInfoResponse extends BusinessResponseBean{
	private Integer verCode;
	private String verName;
	private Integer isMustRelease;
	@Override
	public void handlerResponse(String response)
			throws JSONException, IOException, IllegalArgumentException,
			IllegalAccessException {
		JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);
		// optJSONObject gives null when Result is missing or is not an object, and then every
		// field keeps its old value. Each key is copied only if present, so
		// {"Result":{"verCode":7}} sets verCode to 7 and leaves the other two untouched. A verCode
		// that is not an int still throws JSONException.
		jsonObject=jsonObject.optJSONObject("Result");
		if (jsonObject!=null) {
			if (jsonObject.has("verCode")) {
				setVerCode(jsonObject.getInt("verCode"));	
			}
			
			if (jsonObject.has("verName")) {
				setVerName(jsonObject.getString("verName"));
			}
			
			if (jsonObject.has("isMustRelease")) {
				setIsMustRelease(jsonObject.getInt("isMustRelease"));
			}
		}
	}

	@Override
	public void handlerResponse(XmlPullParser pullParser)
			throws XmlPullParserException, IOException {
	}

	@Override
	public void clearData() {
	}

	public Integer getVerCode() {
		return verCode;
	}

	public void setVerCode(Integer verCode) {
		this.verCode = verCode;
	}

	public String getVerName() {
		return verName;
	}

	public void setVerName(String verName) {
		this.verName = verName;
	}

	public Integer getIsMustRelease() {
		return isMustRelease;
	}

	public void setIsMustRelease(Integer isMustRelease) {
		this.isMustRelease = isMustRelease;
	}
	
	

}
