/*
 * Builds a signed JSON request body for the "getActivityRecharge" action. The outer instance
 * lazily owns one Data object, and RequestModel's initializer fetches it through getD, so the
 * model and the signing step start out sharing the same Data. toBtyeArray signs the JSON of that
 * Data, stores the signature in the model, serializes the whole model and keeps the text for
 * getRequestString.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class RechargerRequest implements BusinessRequestBean{
	private String requestString = "";
	
	RequestModel requestModel;
	Data d;
	public Data getD(){
		if (d == null) {
			d = new Data();
		}
		return d;
	}
	
	public RequestModel getRequestModel() {
		if (requestModel == null) {
			requestModel = new RequestModel();
		}
		return requestModel;
	}
	
	public class RequestModel{
		/**
		 * 模块
		 */
		public String action = "getActivityRecharge";
		/**
		 * 请求参数
		 */
		private Data data=getD();
		/**
		 * md5签名
		 */
		public	String md5;
		public void setMd5(String md5Arg) {
			md5 = md5Arg;
		}
		public void setData(Data data) {
			this.data = data;
		}
	}
	
	public class Data{
		private Integer type=1;

		public Integer getType() {
			return type;
		}

		public void setType(Integer type) {
			this.type = type;
		}
	}
	
	public void setRequestString(String requestString) {
		this.requestString = requestString;
	}
	
	@Override
	public byte[] toBtyeArray() {
		RequestModel request=getRequestModel();
		// With the default type of 1, the signed text is {"type":1} with the fixed key appended.
		String data = NBSGsonInstrumentation.toJson(new Gson(), getD());
		String key = "API_SIGN_KEY_PLACEHOLDER";
		byte[] md5B = (data + key).getBytes();
		String md5St = Md5Util.md5(md5B);
		request.setMd5(md5St);
		StringBuffer buff = new StringBuffer();
		this.requestModel=request;
		// The text is also kept in requestString, which stays "" until this runs unless
		// setRequestString was called.
		requestString = NBSGsonInstrumentation.toJson(new Gson(), requestModel);
		return buff.append(requestString).toString().getBytes();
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
		return "com.talrilix.business.RechargerResponse";
	}
}
