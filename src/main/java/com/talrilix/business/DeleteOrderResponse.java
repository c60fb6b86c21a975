/*
 * Reads a JSON reply whose top-level "Result" object may hold a boolean "delete" and keeps that
 * value for callers to read through isDelete. Only the string handler changes state, because
 * clearData and the XML handler have empty bodies.
 */
package com.talrilix.business;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DeleteOrderResponse extends BusinessResponseBean {

	private boolean delete;
	
	@Override
	public void clearData() {
		
	}

	@Override
	public void handlerResponse(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		
	}

	@Override
	public void handlerResponse(String string) throws IllegalArgumentException,
			IllegalAccessException, JSONException, IOException {
		// optJSONObject yields null when "Result" is missing or is not an object, so the method
		// returns early and the flag keeps its earlier value, which is false on a new instance.
		JSONObject orderJsonObject = NBSJSONObjectInstrumentation.init(string).optJSONObject("Result");
		
		if (orderJsonObject == null) {
			return;
		}
		
		// The flag is set only when the key exists, and org.json's getBoolean throws JSONException
		// if the value is neither a boolean nor the text "true" or "false".
		if (orderJsonObject.has("delete")) {
			setDelete(orderJsonObject.getBoolean("delete"));
		}

	
	}

	/**
	 * 是否删除成功
	 * @return
	 */
	public boolean isDelete() {
		return delete;
	}

	public void setDelete(boolean delete) {
		this.delete = delete;
	}

}
