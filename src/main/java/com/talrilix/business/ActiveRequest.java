/*
 * Builds the request for one city's activity configuration from the customer API. The caller fills
 * cityId through getD(), then toBtyeArray() signs the data JSON with MD5 and serializes the
 * envelope (md5, action, data) that is sent to getRequestUrl(). getPName() names the class that
 * parses the reply.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

/**
 * 查询活动配置请求
 * 
 */
public class ActiveRequest implements BusinessRequestBean {
	RequestModel requestModel;
	Data data;
	/**
	 * Holds the body last built by toBtyeArray(); it stays empty until that method runs, so read
	 * getRequestString() only afterwards.
	 */
	private String requestString = "";

	public Data getD() {
		if (data == null) {
			data = new Data();
		}
		return data;
	}

	public RequestModel getRequestModel() {
		if (requestModel == null) {
			requestModel = new RequestModel();
		}
		return requestModel;
	}

	public void setRequestString(String requestString) {
		this.requestString = requestString;
	}

	/**
	 * The hash must be set before the envelope is serialized, because the envelope carries the md5
	 * field; reversing the steps would send md5 as absent. getBytes() uses the platform default
	 * charset.
	 */
	@Override
	public byte[] toBtyeArray() {
		RequestModel requestModel = getRequestModel();
		Gson gson = new Gson();
		Data data = getD();
		String jsonData = NBSGsonInstrumentation.toJson(gson, data);
		// 签名：数据JSON加盐后取MD5
		String encode = jsonData + "API_SALT_PLACEHOLDER";

		String md5 = Md5Util.md5(encode.getBytes());
		requestModel.setMd5(md5);

		StringBuffer sb = new StringBuffer();
		gson = new Gson();
		RequestModel request = getRequestModel();
		String reqestbody = NBSGsonInstrumentation.toJson(gson, request);
		this.requestString = reqestbody;
		sb.append(reqestbody);
		return sb.toString().getBytes();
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
		return "com.talrilix.business.ActiveResponse";
	}

	public class Data {
		private String cityId;

		public String getCityId() {
			return cityId;
		}

		public void setCityId(String cityId) {
			this.cityId = cityId;
		}

	}

	public class RequestModel {
		public String md5;
		public String action = "getIWelfareConfig";
		/**
		 * Bound to the same object getD() returns, so a cityId set through getD() before or after
		 * this model is built still lands in the envelope; Gson writes this private field without
		 * a getter.
		 */
		private Data data = getD();

		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}

	}
	
}
