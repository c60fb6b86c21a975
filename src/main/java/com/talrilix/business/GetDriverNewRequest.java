/*
 * Builds the signed JSON body for the getNearDriverList action, sent to the customer API base URL.
 * Callers set position, version, phone and driver type on the Data object returned by getD().
 * RequestModel holds the action name and an md5 field and embeds that same Data. toBtyeArray signs
 * the Data JSON with a salted MD5, stores the digest in the model, then serializes the whole model
 * as the body and keeps that text for getRequestString.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class GetDriverNewRequest implements BusinessRequestBean {
	Data data;

	/**
	 * Data is created on first use and reused after that, so the Data a caller fills is the one
	 * later signed and sent.
	 */
	public Data getD() {
		if (data == null) {
			data = new Data();
		}
		return data;
	}private String requestString="";
	RequestModel requestModel;
	public class RequestModel {

		public String md5;
		public String action = "getNearDriverList";

		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}

		/**
		 * This field is set through getD() when the model is built, so it points at the same Data
		 * as the outer field, and later edits to that Data show up in the serialized body.
		 */
		private Data data = getD();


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
	 * Signing must come before the second serialization, because the md5 set on the model is part
	 * of the body. The digest covers only the Data JSON plus the salt, not the action or md5
	 * fields.
	 */
	@Override
	public byte[] toBtyeArray() {
		String md5Params;
		RequestModel requestModel=getRequestModel();
		Gson gson = new Gson();
		Data p=getD();
		md5Params =  NBSGsonInstrumentation.toJson(gson, p);
		String safeCode = Md5Util.md5(new StringBuilder(md5Params).append("YOUR_API_SALT").toString().getBytes());
		requestModel.setMd5(safeCode);
		StringBuffer sb = new StringBuffer();
		Gson gson2 = new Gson();
		// Reads the field that getRequestModel above has just filled, so this is the same object
		// that received the md5.
		RequestModel userModel = 	this.requestModel;
		String param;
		param = NBSGsonInstrumentation.toJson(gson2, userModel);
		requestString=param;

		sb.append(param);
		return sb.toString().getBytes();
	}

	@Override
	public String getRequestString() {
		return requestString;
	}

	@Override
	public String getRequestUrl() {
		// No path is appended; the body carries the action string.
		return ApiUrls.getCustomerApiBaseUrl();
	}

	@Override
	public String getPName() {
		// Returns the fully qualified name of GetDriverNewResponse.
		return "com.talrilix.business.GetDriverNewResponse";
	}

	public class Data {

		private double lng;
		private double lat;
		private String version;
		private String cellPhone;
		private int driverType;


		public double getLat() {
			return lat;
		}

		public void setLat(double lat) {
			this.lat = lat;
		}

		public double getLng() {
			return lng;
		}

		public void setLng(double lng) {
			this.lng = lng;
		}

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}


		public String getCellPhone() {
			return cellPhone;
		}

		public void setCellPhone(String cellPhone) {
			this.cellPhone = cellPhone;
		}

		public int getDriverType() {
			return driverType;
		}

		public void setDriverType(int driverType) {
			this.driverType = driverType;
		}
	}
}
