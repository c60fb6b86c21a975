/*
 * Builds the home page advertisement request for a city and district, in the same way as the other
 * signed requests here. The data JSON plus a fixed salt is hashed with MD5, the hash is stored in
 * the envelope, and the envelope's JSON is the body sent to the customer API base URL. getPName()
 * routes the reply to AdvertisementNewResponse.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

/**
 * 广告接口
 */
public class AdvertisementNewRequest implements BusinessRequestBean {
	RequestModel requestModel;
	RequestData data;
	/**
	 * Mirrors the last body produced by toBtyeArray(); read it only after that call.
	 */
	private String requestString = "";

	public RequestData getD() {
		if (data == null) {
			data = new RequestData();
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
	 * Fields left null are dropped by Gson's default settings in both serializations, so the hash
	 * covers exactly the data fields that appear in the body.
	 */
	@Override
	public byte[] toBtyeArray() {
		RequestModel requestModel = getRequestModel();
		Gson gson = new Gson();
		RequestData data = getD();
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
		return "com.talrilix.business.AdvertisementNewResponse";
	}

	public class RequestData {
		private String cityId;
		private String district; 
		
		public String getDistrict() {
			return district;
		}

		public void setDistrict(String district) {
			this.district = district;
		}

		public String getCityId() {
			return cityId;
		}

		public void setCityId(String cityId) {
			this.cityId = cityId;
		}

	}

	public class RequestModel {
		public String md5;
		public String action = "getIndexAdvertisement";
		/**
		 * Bound to the outer data object when the model is built, so later setDistrict or
		 * setCityId calls through getD() still reach the envelope.
		 */
		private RequestData data = getD();

		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}

	}

}
