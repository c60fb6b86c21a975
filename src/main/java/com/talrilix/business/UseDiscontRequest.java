/*
 * Builds the useDiscount call to the customer API, which carries a phone number, order id,
 * discount code and city id, and names UseDiscontResponse as its reply type. Callers set values on
 * getD(). toBtyeArray() signs the Data JSON with the salt, stores the digest in RequestModel and
 * serializes that model as the whole body, which getRequestString() then returns.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class UseDiscontRequest implements BusinessRequestBean {

	private String requestString = "";
	Data d;
	RequestModel requestModel;

	public Data getD() {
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

	public void setRequestString(String requestString) {
		this.requestString = requestString;
	}

	/**
	 * Goes through getD() and getRequestModel(), so it works even if the caller touched neither.
	 * An untouched Data serializes as {} and is still signed.
	 */
	@Override
	public byte[] toBtyeArray() {
		RequestModel requestModelGetData = getRequestModel();
		String jsonData = NBSGsonInstrumentation.toJson(new Gson(), getD());
		requestModelGetData.setMd5(Md5Util
				.md5((jsonData + "YOUR_API_SALT").getBytes()));
		StringBuffer buffer = new StringBuffer();
		requestString = NBSGsonInstrumentation.toJson(new Gson(), requestModel);
		buffer.append(requestString);
		return buffer.toString().getBytes();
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
		return UseDiscontResponse.class.getName();
	}

	public class RequestModel {
		public String action = "useDiscount";
		/**
		 * Filled from getD() at construction, so this field and the outer d are one object. Values
		 * set through getD() after the model exists still reach the body unless d is reassigned.
		 */
		private Data data = getD();
		public String md5;

		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}
	}

	public class Data {
		private String cellPhone;
		private String orderId;
		private String discountCode;
		private String cityId;
		
		public String getDiscountCode() {
			return discountCode;
		}

		public void setDiscountCode(String discountCode) {
			this.discountCode = discountCode;
		}

		public String getCellPhone() {
			return cellPhone;
		}

		public void setCellPhone(String cellPhone) {
			this.cellPhone = cellPhone;
		}

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public String getCityId() {
			return cityId;
		}

		public void setCityId(String cityId) {
			this.cityId = cityId;
		}

	}
}
