/*
 * Sends customer feedback to the CustomerFeedback endpoint as a form body. A caller fills the
 * lazily created RequestModel with customer, device, location and content fields. toBtyeArray then
 * serialises it to JSON, URL-encodes it into params and adds a safecode: the MD5 of the unencoded
 * JSON plus a fixed suffix. The built body is stored as the request string, and TongYongResponse
 * is named to parse the reply.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FeedBackRequest implements BusinessRequestBean {

	private String requestString = "";
	RequestModel requestModel;

	/**
	 * toBtyeArray reads the field without creating it, so the model has to be obtained and filled
	 * here before the body is built.
	 */
	public RequestModel getRequestModel() {
		if (requestModel == null) {
			requestModel = new RequestModel();
		}
		return requestModel;
	}

	/**
	 * Any value set here is overwritten the next time toBtyeArray builds a body.
	 */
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
		String encodedJson;
		// On a standard JVM the catch is never taken, because UTF-8 is a required charset. The
		// fallback would leave the JSON unencoded.
		try {
			encodedJson = URLEncoder.encode(json, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			encodedJson = json;
		}
		// params carries the encoded JSON, while the hash covers the raw JSON. For feedback
		// content "a&b", the body holds a%26b, but the MD5 is computed over text that contains
		// a&b. That keeps the & from splitting the form field, and it means the server must decode
		// params before checking safecode.
		sb.append(this.requestString = "params=" + encodedJson
				+ "&safecode="
				+ Md5Util.md5((json + "API_SIGN_SALT").getBytes()));
		return sb.toString().getBytes();
	}

	@Override
	public String getRequestUrl() {
		StringBuffer surl = new StringBuffer();
		surl.append(ApiUrls.getApiBaseUrl());
		surl.append("/Customer/CustomerFeedback.aspx");
		return surl.toString();
	}

	@Override
	public String getPName() {
		return "com.talrilix.business.TongYongResponse";
	}

	/**
	 * Gson writes the field names, AppVeision spelling included, as the JSON keys. lng and lat are
	 * Double wrappers, so an unknown location is left out rather than sent as 0.0. Any field left
	 * null is dropped under Gson's defaults.
	 */
	public class RequestModel {
		private String CustomerId;
		private String CustomerName;// 顾客姓名
		private String Cellphone;// 手机号
		private String CellphoneType;// 手机类型
		private String Imei;
		private String Address;// 地址
		private String AppVeision;// App版本号
		private String Content;// 反馈内容

		private Double lng;// 经度
		private Double lat;// 纬度

		public String getCustomerId() {
			return CustomerId;
		}

		public void setCustomerId(String customerId) {
			CustomerId = customerId;
		}

		public String getCustomerName() {
			return CustomerName;
		}

		public void setCustomerName(String customerName) {
			CustomerName = customerName;
		}

		public String getCellphone() {
			return Cellphone;
		}

		public void setCellphone(String cellphone) {
			Cellphone = cellphone;
		}

		public String getCellphoneType() {
			return CellphoneType;
		}

		public void setCellphoneType(String cellphoneType) {
			CellphoneType = cellphoneType;
		}

		public String getImei() {
			return Imei;
		}

		public void setImei(String imei) {
			Imei = imei;
		}

		public String getAddress() {
			return Address;
		}

		public void setAddress(String address) {
			Address = address;
		}

		public String getAppVeision() {
			return AppVeision;
		}

		public void setAppVeision(String appVeision) {
			AppVeision = appVeision;
		}

		public Double getLng() {
			return lng;
		}

		public void setLng(Double lng) {
			this.lng = lng;
		}

		public Double getLat() {
			return lat;
		}

		public void setLat(Double lat) {
			this.lat = lat;
		}

		public String getContent() {
			return Content;
		}

		public void setContent(String content) {
			Content = content;
		}

	}

}
