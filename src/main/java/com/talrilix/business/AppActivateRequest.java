/*
 * Builds the signed JSON body for the appActivate action, which carries the app version, device
 * IMEI and download channel. Callers fill these on the Data object from getD(). toBtyeArray hashes
 * the JSON of Data plus a fixed suffix with MD5, stores the digest on the RequestModel, and
 * returns the model's JSON as bytes. The model holds the same Data, and the JSON is also kept in
 * requestString.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class AppActivateRequest implements BusinessRequestBean {

	private String requestString = "";
	RequestModel requestModel;
	/**
	 * Created lazily by getD(). RequestModel's constructor also calls getD(), so both hold the
	 * same Data object.
	 */
	Data requestData;

	public class Data {
		public Data() {
			super();

		}

		// 版本号
		private String version;
		// IMEI
		private String imei;
		// 用户通过何种渠道下载App
		private String fromChannel;

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public String getImei() {
			return imei;
		}

		public void setImei(String imei) {
			this.imei = imei;
		}

		public String getFromChannel() {
			return fromChannel;
		}

		public void setFromChannel(String fromChannel) {
			this.fromChannel = fromChannel;
		}

	}

	public class RequestModel {
		public RequestModel() {
			super();
			// Attaches the shared Data, so fields set on getD() before or after this are
			// serialised with the model.
			data = getD();
		}

		public String md5;
		public String action = "appActivate";// 发送键
		private Data data;

		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}
	}

	public Data getD() {
		if (requestData == null) {
			requestData = new Data();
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
		RequestModel requestModel = getRequestModel();
		Gson gson = new Gson();
		Data requestData = getD();
		String requestDataString = NBSGsonInstrumentation.toJson(gson, requestData);
		// Example: with only fromChannel set to "c1", the data JSON is {"fromChannel":"c1"}, since
		// Gson drops null fields, and the MD5 is taken over that text followed by the suffix.
		byte[] bytes = new StringBuilder(requestDataString).append("API_SIGN_SALT_PLACEHOLDER").toString().getBytes();
		String md5 = Md5Util.md5(bytes);
		// Must precede the serialisation below, or the null md5 would be omitted from the body.
		requestModel.setMd5(md5);
		StringBuffer requestBuffer = new StringBuffer();
		// Uses the field that getRequestModel() filled at the top of this method, so it is the
		// same model that just received the digest.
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
		return "com.talrilix.business.AppActivateResponse";
	}
}
