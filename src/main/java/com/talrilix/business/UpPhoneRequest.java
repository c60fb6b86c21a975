/*
 * Builds a form-style body for the /Customer/SendVerificationCode.aspx endpoint and names
 * TongYongResponse as its reply type. Callers fill Cellphone and SendType through
 * getRequestModel(). toBtyeArray() serializes that model with Gson, appends a salted MD5 as
 * safecode and keeps the text, so getRequestString() returns it afterwards.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class UpPhoneRequest implements BusinessRequestBean {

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
	 * Reads the requestModel field directly, so the model must be created through
	 * getRequestModel() first. Example: Cellphone "123" and SendType 1 give
	 * params={"Cellphone":"123","SendType":1}&safecode= followed by the MD5 of that JSON with the
	 * salt appended. An unset SendType still appears, as 0, because it is a primitive int.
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
		return ApiUrls.getApiBaseUrl() + "/Customer/SendVerificationCode.aspx";
	}

	@Override
	public String getPName() {
		return TongYongResponse.class.getName();
	}

	public class RequestModel {
		private String Cellphone;
		private int SendType;

		public String getCellphone() {
			return Cellphone;
		}

		public void setCellphone(String cellphone) {
			Cellphone = cellphone;
		}

		public int getSendType() {
			return SendType;
		}

		public void setSendType(int sendType) {
			SendType = sendType;
		}

	}

}
