/*
 * Builds a form-style body "params=<json>&safecode=<signature>" for the customer info endpoint.
 * The JSON comes from RequestModel's Cellphone and CustomerId fields, and the signature is made
 * from that JSON followed by a fixed key.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class ReflashInfoRequest implements BusinessRequestBean {
	private String requestString = "";

	RequestModel requestModel;
	public RequestModel getRequestModel() {
		if (requestModel == null) {
			requestModel = new RequestModel();
		}
		return requestModel;
	}
	
	/***
	 * 请求参数
	 * */
	public class RequestModel {
		private String Cellphone;// 用户电话
		private String CustomerId;// 用户ID

		public String getCellphone() {
			return Cellphone;
		}

		public void setCellphone(String cellphone) {
			Cellphone = cellphone;
		}

		public String getCustomerId() {
			return CustomerId;
		}

		public void setCustomerId(String customerId) {
			CustomerId = customerId;
		}
	}

	public void setRequestString(String requestString) {
		this.requestString = requestString;
	}

	@Override
	public byte[] toBtyeArray() {
		// Reads the field directly, so getRequestModel must be called and filled first; otherwise
		// Gson serializes null as the text null.
		RequestModel request = this.requestModel;
		StringBuffer buff = new StringBuffer();
		String key = "API_SIGN_KEY_PLACEHOLDER";
		// Gson keeps the capitalised field names and drops null fields, so with only CustomerId
		// "42" set, params is {"CustomerId":"42"}.
		String params = NBSGsonInstrumentation.toJson(new Gson(), request);
		byte[] md5B = (params + key).getBytes();
		String md5St = Md5Util.md5(md5B);

		requestString = "params=" + params + "&safecode="
				+ md5St;
		return buff.append(requestString).toString().getBytes();
	}

	@Override
	public String getRequestString() {
		return requestString;
	}

	@Override
	public String getRequestUrl() {
		return ApiUrls.getApiBaseUrl() + "/Customer/CustomerInfo.ashx";
	}

	@Override
	public String getPName() {
		return "com.talrilix.business.CheckCodeResponse";
	}

}
