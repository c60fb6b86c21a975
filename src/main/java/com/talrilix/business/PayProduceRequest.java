/*
 * Builds a signed JSON body for the getPaymentDeduction action. The caller fills Data through
 * getD, and toBtyeArray serialises Data and stores an MD5 of that JSON plus a fixed salt in
 * RequestModel. It then serialises the whole RequestModel as the body and keeps it in
 * requestString.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class PayProduceRequest implements BusinessRequestBean {
	Data data;

	public Data getD() {
		// Created once and reused, so the Data a caller fills and the one RequestModel captures
		// are the same object.
		if (data == null)
			data = new Data();
		return this.data;
	}

	public RequestModel getRequestModel() {
		if (requestModel == null) {
			requestModel = new RequestModel();
		}
		return requestModel;
	}

	RequestModel requestModel;
	private String requestString = "";

	public void setRequestString(String s) {
		requestString = s;
	}

	@Override
	public byte[] toBtyeArray() {
		RequestModel model = getRequestModel();
		Gson gson = new Gson();
		Data s = getD();
		String json = NBSGsonInstrumentation.toJson(gson, s);
		// The signature covers only the Data JSON with the salt appended, not the action or md5
		// fields.
		String sign = Md5Util.md5((new StringBuilder(json)).append("YOUR_API_SALT").toString().getBytes());
		model.setMd5(sign);

		StringBuffer stringBuffer = new StringBuffer();

		Gson tem = new Gson();
		requestString = NBSGsonInstrumentation.toJson(
				tem, requestModel);

		return stringBuffer.append(requestString).toString().getBytes();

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
		// Names PayProduceResponse as the class that handles the reply to this request.
		return "com.talrilix.business.PayProduceResponse";
	}

	public class RequestModel {
		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}

		public String action = "getPaymentDeduction";
		/**
		 * Bound at construction through getD, so it tracks whatever the caller later sets on that
		 * shared Data.
		 */
		private Data data = getD();
		public String md5;
	}

	public class Data {
		private Integer type;

		public Integer getType() {
			return type;
		}

		public void setType(Integer type) {
			this.type = type;
		}

	}
}
