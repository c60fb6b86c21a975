/*
 * Holds a single ParamValue string behind plain accessors. Both handlers and clearData() leave it
 * unchanged, so it stays null unless setParamValue is called.
 */
package com.talrilix.business;

import java.io.IOException;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UseDiscontResponse extends BusinessResponseBean {

	private String ParamValue;

	public String getParamValue() {
		return ParamValue;
	}

	public void setParamValue(String paramValue) {
		ParamValue = paramValue;
	}

	@Override
	public void handlerResponse(XmlPullParser pullParser)
			throws XmlPullParserException, IOException {

	}


	@Override
	public void clearData() {
		
	}

	@Override
	public void handlerResponse(String response)
			throws IllegalArgumentException, IllegalAccessException,
			JSONException, IOException {

	}

}
