/*
 * Builds a form-style body for the SetDiscount endpoint under the API base URL. A caller fills the
 * lazily created RequestModel, then toBtyeArray turns it into JSON with Gson and appends an MD5
 * signature. It also records that body as the request string. getPName names the response class
 * that is to parse the reply.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class DepositRequest implements BusinessRequestBean {

	private String requestString = "";
	RequestModel requestModel;

	/**
	 * toBtyeArray reads the field directly and never creates it, so the model must be obtained and
	 * filled here before the body is built.
	 */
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

	@Override
	public byte[] toBtyeArray() {
		StringBuffer sb = new StringBuffer();
		Gson gson =new Gson();
		String json="";
		json=NBSGsonInstrumentation.toJson(gson, requestModel);
		// The JSON goes into params as is, without URL encoding. The signature hashes that same
		// JSON with the fixed suffix "API_SIGN_SALT" appended. For example, {"cellphone":"1"}
		// gives params={"cellphone":"1"}&safecode=md5 of {"cellphone":"1"}API_SIGN_SALT. Because
		// of the assignment inside append, getRequestString returns "" until this method has run.
		sb.append(this.requestString = "params=" + json
				+ "&safecode="
				+ Md5Util.md5((json + "API_SIGN_SALT").getBytes()));
		return sb.toString().getBytes();
	}

	@Override
	public String getRequestUrl() {
		StringBuffer surl = new StringBuffer();
		surl.append(ApiUrls.getApiBaseUrl());
		surl.append("/Discount/SetDiscount.ashx");
		return surl.toString();
	}

	@Override
	public String getPName() {
		return "com.talrilix.business.DepositResponse";
	}

	/**
	 * Gson writes the field names as the JSON keys, so renaming DisCountNo or cellphone changes
	 * what the server receives.
	 */
	public class RequestModel {
		private String DisCountNo;
		private String cellphone;

		public String getCellphone() {
			return cellphone;
		}

		public void setCellphone(String cellphone) {
			this.cellphone = cellphone;
		}

		public String getDisCountNo() {
			return DisCountNo;
		}

		public void setDisCountNo(String disCountNo) {
			DisCountNo = disCountNo;
		}

	}

}
