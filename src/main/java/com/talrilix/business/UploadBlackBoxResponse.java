/*
 * Holds a success flag and a parameter value behind plain accessors. Neither handler changes the
 * object, so IsSuccess stays false and ParamValue stays null unless the setters are called.
 */
package com.talrilix.business;

import java.io.IOException;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UploadBlackBoxResponse extends BusinessResponseBean {

	private boolean IsSuccess;
	private String ParamValue;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}

	public String getParamValue() {
		return ParamValue;
	}

	public void setParamValue(String paramValue) {
		ParamValue = paramValue;
	}

	@Override
	public void handlerResponse(XmlPullParser pullParser) throws XmlPullParserException, IOException {

	}


	@Override
	public void clearData() {

	}

	@Override
	public void handlerResponse(String response) throws IllegalArgumentException, IllegalAccessException, JSONException, IOException{

	}

}
