/*
 * Builds a signed JSON body for the "getRewardAmountConfig_v57" action, carrying a city id. getD
 * lazily creates the single Data object, which RequestModel picks up when it is constructed, so
 * the signed Data and the serialized data member are one object. toBtyeArray signs Data's JSON
 * with a fixed key, stores the signature in md5, serializes the model and keeps the text for
 * getRequestString.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class RewardAmountRequest implements BusinessRequestBean{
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
	
	public class Data{
		/**
		 * 城市id
		 */
		private String cityId;

		public String getCityId() {
			return cityId;
		}

		public void setCityId(String cityId) {
			this.cityId = cityId;
		}
	}
	
	public class RequestModel{
		/**
		 * 模块
		 */
		public String action = "getRewardAmountConfig_v57";
		/**
		 * 请求参数
		 */
		private Data data=getD();
		/**
		 * md5签名
		 */
		public	String md5;

		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}
	}

	public void setRequestString(String requestString) {
		this.requestString = requestString;
	}

	@Override
	public byte[] toBtyeArray() {
		RequestModel request=getRequestModel();
		// Gson omits a null cityId, so an unset city signs the text {} followed by the key.
		String data = NBSGsonInstrumentation.toJson(new Gson(), getD());
		String key = "API_SIGN_KEY_PLACEHOLDER";
		byte[] md5B = (data + key).getBytes();
		String md5St = Md5Util.md5(md5B);
		request.setMd5(md5St);
		StringBuffer buff = new StringBuffer();
		this.requestModel=request;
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
		return "com.talrilix.business.RewardAmountResponse";
	}
}
