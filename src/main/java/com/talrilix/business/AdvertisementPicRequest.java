/*
 * Builds a form-style request body for the GetAppAdvertisement.ashx endpoint from a city and a
 * district. toBtyeArray serialises the RequestModel to JSON and appends an MD5 of that JSON plus a
 * fixed suffix as safecode. The resulting text is kept in requestString.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class AdvertisementPicRequest implements BusinessRequestBean {

	private String requestString = "";
	RequestModel requestModel;

	public class RequestModel {
		public RequestModel() {
			super();
		}

		/**
		 * Gson writes field names as declared, so the JSON keys are CityName and District, with
		 * capitals.
		 */
		private String CityName;
		private String District;

		public String getCityName() {
			return CityName;
		}

		public void setCityName(String cityName) {
			CityName = cityName;
		}

		public String getDistrict() {
			return District;
		}

		public void setDistrict(String district) {
			District = district;
		}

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
	public String getRequestString() {
		return requestString;
	}

	@Override
	public byte[] toBtyeArray() {
		StringBuffer stringBuffer = new StringBuffer();
		Gson gson = new Gson();
		// Reads the field directly rather than through getRequestModel(), so callers fill the
		// model through getRequestModel() before calling this.
		String p= NBSGsonInstrumentation.toJson(gson, requestModel);
		requestString = "params=" + p;
		// Example: CityName "A" with District unset gives params={"CityName":"A"}&safecode=
		// followed by the MD5 of {"CityName":"A"} plus the suffix.
		requestString += "&safecode=" + Md5Util.md5(new StringBuilder(p).append("API_SIGN_SALT_PLACEHOLDER").toString().getBytes());
		stringBuffer.append(requestString);
		return stringBuffer.toString().getBytes();
	}

	@Override
	public String getRequestUrl() {
		return new StringBuilder(String.valueOf(ApiUrls.getApiBaseUrl()))
				.append("/Common/GetAppAdvertisement.ashx").toString();
	}

	@Override
	public String getPName() {
		return "com.talrilix.business.AdvertisementPicResponse";
	}
}
