/*
 * Reads the single isSuccess flag from the reply's "Result" object into an int field.
 */
package com.talrilix.business;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RewardDriverResponse extends BusinessResponseBean{
	/**
	 * Defaults to 0 and keeps its prior value when "Result" is missing, is not an object, or lacks
	 * isSuccess. This holds because optJSONObject returns null in those cases and the key is
	 * checked before it is read.
	 */
	private int isSuccess;
	
	public int getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(int isSuccess) {
		this.isSuccess = isSuccess;
	}

	@Override
	public void handlerResponse(XmlPullParser xml) throws XmlPullParserException,IOException {}

	@Override
	public void handlerResponse(String jsonString)
			throws IllegalArgumentException, IllegalAccessException,
			JSONException, IOException {
		JSONObject jsonObject=NBSJSONObjectInstrumentation.init(jsonString);
		jsonObject=jsonObject.optJSONObject("Result");
		if (jsonObject!=null) {
			if (jsonObject.has("isSuccess")) {
				this.setIsSuccess(jsonObject.getInt("isSuccess"));
			}
		}
	}

	@Override
	public void clearData() {}
}
