/*
 * Builds the form-style body for /Common/GetsMessageUplink.ashx around a single ParamValue, and
 * names UplinkResponse as the class that reads the reply.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class UplinkRequest implements BusinessRequestBean {

	private String requestString = "";

	RequestModel requestModel;

	public RequestModel getRequestModel() {
		if (requestModel == null) {
			requestModel = new RequestModel();
		}
		return requestModel;
	}

	public void setRequestString(String requestString) {
		this.requestString = requestString;
	}

	@Override
	public String getRequestString() {
		return requestString;
	}

	/**
	 * Uses the requestModel field directly, so getRequestModel() must run first. With ParamValue
	 * "x", the body is params={"ParamValue":"x"}&safecode= followed by Md5Util's digest of that
	 * JSON plus the salt. The text is also kept for getRequestString().
	 */
	@Override
	public byte[] toBtyeArray() {
		StringBuffer buffer = new StringBuffer();
		String jsonData = NBSGsonInstrumentation.toJson(new Gson(), requestModel);
		requestString = "params=" + jsonData + "&safecode=" + Md5Util.md5((jsonData + "YOUR_API_SALT").getBytes());
		buffer.append(requestString);
		return buffer.toString().getBytes();
	}

	@Override
	public String getRequestUrl() {
		return ApiUrls.getApiBaseUrl() + "/Common/GetsMessageUplink.ashx";
	}
	
	@Override
	public String getPName() {
		return UplinkResponse.class.getName();
	}

	public class RequestModel {
		private String ParamValue;

		public String getParamValue() {
			return ParamValue;
		}

		public void setParamValue(String paramValue) {
			ParamValue = paramValue;
		}

	}

}
