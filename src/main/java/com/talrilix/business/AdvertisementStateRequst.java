/*
 * Builds the signed JSON body for the getAdvertisementConfig action. Callers put cityId and
 * displayPosition into the RequestData from getD(). toBtyeArray signs the JSON of that data with
 * MD5 over the JSON plus a fixed suffix, sets the digest on the RequestModel, and returns the
 * model's JSON. The model carries the same data object. The same JSON is left in requestString for
 * getRequestString().
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class AdvertisementStateRequst implements BusinessRequestBean {

	private String requestString = "";
	RequestModel requestModel;
	RequestData requestData;

	public class RequestData {
		public RequestData() {
			super();
		}

		private String cityId;// 城市ID
		private Integer displayPosition;// 展示位置

		public String getCityId() {
			return cityId;
		}

		public void setCityId(String cityId) {
			this.cityId = cityId;
		}

		public Integer getDisplayPosition() {
			return displayPosition;
		}

		public void setDisplayPosition(Integer displayPosition) {
			this.displayPosition = displayPosition;
		}
	}

	public class RequestModel {
		public RequestModel() {
			super();
			// Shares the lazily built RequestData with the outer object, so the data that is
			// signed and the data that is sent are the same instance.
			data = getD();
		}

		public String md5;
		public String action = "getAdvertisementConfig";// 发送键
		private RequestData data;

		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}
	}

	public RequestData getD() {
		if (requestData == null) {
			requestData = new RequestData();
		}
		return requestData;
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

	@Override
	public byte[] toBtyeArray() {
		// Calling getRequestModel() first makes sure this.requestModel is set before it is
		// serialised at the end of the method.
		RequestModel requestModel = getRequestModel();
		Gson gson = new Gson();
		RequestData requestData = getD();
		String requestDataString = NBSGsonInstrumentation.toJson(gson, requestData);
		// Example: displayPosition 2 with no cityId yields {"displayPosition":2}, Gson dropping
		// the null field, and the MD5 covers that text plus the suffix.
		byte[] bytes = new StringBuilder(requestDataString).append("API_SIGN_SALT_PLACEHOLDER").toString().getBytes();
		String md5 = Md5Util.md5(bytes);
		// Set before the model is serialised, otherwise md5 would be null and left out of the
		// JSON.
		requestModel.setMd5(md5);
		StringBuffer requestBuffer = new StringBuffer();
		requestString = NBSGsonInstrumentation.toJson(gson, this.requestModel);
		return requestBuffer.append(requestString).toString().getBytes();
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
		return "com.talrilix.business.AdvertisementStateResponse";
	}
}
