/*
 * Builds the signed JSON body for the member-level query. Callers fill the lazily created Data
 * through getD(), then toBtyeArray() signs that object's JSON with MD5 and wraps it, with the
 * action name and signature, into RequestModel. RequestModel's data field is initialised from
 * getD(), so both refer to the one cached Data instance whichever getter is called first.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class VipLevelInfoRequest implements BusinessRequestBean{
	RequestModel requestModel;
	Data d;

	public Data getD() {
		if (d == null) {
			this.d = new Data();
		}
		return d;
	}

	public RequestModel getRequestModel() {
		if (requestModel == null) {
			requestModel = new RequestModel();
		}
		return requestModel;
	}

	@Override
	public byte[] toBtyeArray() {
		// The MD5 covers only the Data JSON plus the fixed key suffix, not the action, and
		// getBytes() encodes with the platform default charset.
		RequestModel requestModel = getRequestModel();
		String data = NBSGsonInstrumentation.toJson(new Gson(), getD());
		requestModel.setMd5(Md5Util.md5(new StringBuilder(data)
				.append("YOUR_API_SIGN_KEY").toString().getBytes()));
		StringBuffer sb = new StringBuffer();
		String json = NBSGsonInstrumentation.toJson(new Gson(), this.requestModel);
		requestString = json;
		sb.append(json);
		return sb.toString().getBytes();
	}

	/**
	 * Stays "" until toBtyeArray() runs or setRequestString is called, so reading it earlier
	 * yields no body.
	 */
	private String requestString = "";

	public class RequestModel {
		public String action = "getMemberInfo";
		public String md5;


		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}

		private Data data = getD();

	}


	public class Data {
		private String customerId;

		public String getCustomerId() {
			return customerId;
		}

		public void setCustomerId(String customerId) {
			this.customerId = customerId;
		}
	}

	public void setRequestString(String requestString) {
		this.requestString = requestString;
	}

	@Override
	public String getRequestString() {
		return requestString;
	}

	@Override
	public String getRequestUrl() {
		return ApiUrls.getCustomerApiBaseUrl();
	}

	@Override
	public String getPName() {
		return "com.talrilix.business.VipLevelInfoResponse";
	}
}
