/*
 * Reads whether adding a frequently used address succeeded, taking the boolean "success" field of
 * the reply's "Result" object and exposing it through isSuccess().
 */
package com.talrilix.business;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 添加常用地址返回结果
 * 
 */
public class AddUserAddrResponse extends BusinessResponseBean {

	private boolean success;
	

	@Override
	public void clearData() {
		

	}

	
	@Override
	public void handlerResponse(XmlPullParser parser)
			throws XmlPullParserException, IOException {

	}

	
	@Override
	public void handlerResponse(String jsonResp)
			throws IllegalArgumentException, IllegalAccessException,
			JSONException, IOException {

		JSONObject jObj = NBSJSONObjectInstrumentation.init(jsonResp);
		jObj = jObj.optJSONObject("Result");
		// optBoolean yields false when the field is absent, so such a reply reads as a failure.
		boolean successMsge = jObj.optBoolean("success"); 
		setSuccess(successMsge);
	}


	public boolean isSuccess() {
		return success;
	}


	public void setSuccess(boolean success) {
		this.success = success;
	}
	
}
