/*
 * Requests the drivers near a position from the GetNearDriverList endpoint. A caller fills the
 * lazily created RequestModel with coordinates and device details, then toBtyeArray sends
 * params=<JSON>&safecode=<MD5 of JSON plus fixed suffix> as a form body. The built body is stored
 * as the request string, and DrvResponse is named to parse the reply.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

/**
 * 获取附近司机列表
 *
 */
public class DrvRequest implements BusinessRequestBean {

	/**
	 * Starts empty and is replaced each time toBtyeArray builds a body.
	 */
	private String requestString = "";
	RequestModel requestModel;

	/**
	 * Callers must fill the model through this getter before toBtyeArray runs, because that method
	 * reads the field and never creates it.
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
		// The JSON is placed in params without URL encoding. For example, Longitude 116.4 with no
		// other field set gives params={"Longitude":116.4}&safecode=md5 of
		// {"Longitude":116.4}API_SIGN_SALT, because Gson drops null fields by default.
		sb.append(this.requestString = "params=" + json
				+ "&safecode="
				+ Md5Util.md5((json + "API_SIGN_SALT").getBytes()));
		return sb.toString().getBytes();
	}

	@Override
	public String getRequestUrl() {
		StringBuffer surl = new StringBuffer();
		surl.append(ApiUrls.getApiBaseUrl());
		surl.append("/Driver/GetNearDriverList.ashx");
		return surl.toString();
	}

	@Override
	public String getPName() {
		return "com.talrilix.business.DrvResponse";
	}

	/**
	 * Longitude and Latitude are Double wrappers, not primitives, so an unset coordinate stays
	 * null and is left out of the JSON instead of being sent as 0.0. The field names, PhoneOpertor
	 * included, are the JSON keys the server receives.
	 */
	public class RequestModel {
		private Double Longitude;// 经度
		private Double Latitude;// 纬度
		private String PhoneModel;
		private String NetType;
		private String Cellphone;// 手机号
		private String PhoneSystem;
		private String PhoneOpertor;
		private String CityName;
		private String Version;
		public Double getLongitude() {
			return Longitude;
		}

		public void setLongitude(Double longitude) {
			Longitude = longitude;
		}

		public Double getLatitude() {
			return Latitude;
		}

		public void setLatitude(Double latitude) {
			Latitude = latitude;
		}

		public String getPhoneModel() {
			return PhoneModel;
		}

		public void setPhoneModel(String phoneModel) {
			PhoneModel = phoneModel;
		}

		public String getNetType() {
			return NetType;
		}

		public void setNetType(String netType) {
			NetType = netType;
		}

		public String getCellphone() {
			return Cellphone;
		}

		public void setCellphone(String cellphone) {
			Cellphone = cellphone;
		}

		public String getPhoneSystem() {
			return PhoneSystem;
		}

		public void setPhoneSystem(String phoneSystem) {
			PhoneSystem = phoneSystem;
		}

		public String getPhoneOpertor() {
			return PhoneOpertor;
		}

		public void setPhoneOpertor(String phoneOpertor) {
			PhoneOpertor = phoneOpertor;
		}

		public String getCityName() {
			return CityName;
		}

		public void setCityName(String cityName) {
			CityName = cityName;
		}

		public String getVersion() {
			return Version;
		}

		public void setVersion(String version) {
			Version = version;
		}

	}

}
