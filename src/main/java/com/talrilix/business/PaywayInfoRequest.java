/*
 * Builds the signed JSON body for the createOrder action, sent to the pay API base URL. The caller
 * fills Data through getD, and toBtyeArray serialises Data with Gson and stores an MD5 of that
 * JSON with a fixed salt appended in RequestModel.md5. It then serialises RequestModel (action,
 * data, md5) as the body. The body is also kept in requestString, which is empty until toBtyeArray
 * runs, and PaywayInfoResponse is named as the class for the reply.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class PaywayInfoRequest implements BusinessRequestBean {
	Data data;

	public Data getD() {
		// Created on first use and reused, so the Data held by RequestModel and the one the caller
		// fills are the same instance.
		if (data == null)
			data = new Data();
		return this.data;
	}

	public RequestModel getRequestModel() {
		if (requestModel == null) {
			requestModel = new RequestModel();
		}
		return requestModel;
	}

	RequestModel requestModel;
	private String requestString = "";

	public void setRequestString(String s) {
		requestString = s;
	}

	@Override
	public byte[] toBtyeArray() {
		RequestModel model = getRequestModel();
		Gson gson = new Gson();
		Data s = getD();
		String json = NBSGsonInstrumentation.toJson(gson, s);
		// The MD5 covers Data alone, so any change to Data needs a new toBtyeArray call to refresh
		// both md5 and the body.
		String sign = Md5Util.md5((new StringBuilder(json)).append("YOUR_API_SALT").toString().getBytes());
		model.setMd5(sign);

		StringBuffer stringBuffer = new StringBuffer();

		Gson tem = new Gson();
		requestString = NBSGsonInstrumentation.toJson(
				tem, requestModel);

		return stringBuffer.append(requestString).toString().getBytes();

	}

	@Override
	public String getRequestString() {
		return requestString;
	}

	@Override
	public String getRequestUrl() {
		return ApiUrls.getPayApiBaseUrl();
	}

	@Override
	public String getPName() {
		return "com.talrilix.business.PaywayInfoResponse";
	}

	public class RequestModel {
		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}

		public String action = "createOrder";
		/**
		 * Captures Data through getD when RequestModel is built, sharing it with the outer
		 * request.
		 */
		private Data data = getD();
		public String md5;
	}

	public class Data {

		private String cellPhone;
		private String rechargeTarget;
		/**
		 * The Integer fields stay null until set, and Gson's default settings then drop them from
		 * the JSON, so an unset field is neither sent nor signed. The String fields behave the
		 * same way.
		 */
		private Integer tradeType;
		private Integer tradeFrom;
		private Integer paymentType;
		private Integer requestAmount;
		private Integer qrcodeIdentity;
		private String customerId;

		private String orderId;
		private String ucode;

		public String getUcode() {
			return ucode;
		}

		public void setUcode(String ucode) {
			this.ucode = ucode;
		}

		public String getCellPhone() {
			return cellPhone;
		}

		public void setCellPhone(String cellPhone) {
			this.cellPhone = cellPhone;
		}

		public String getRechargeTarget() {
			return rechargeTarget;
		}

		public void setRechargeTarget(String rechargeTarget) {
			this.rechargeTarget = rechargeTarget;
		}

		public Integer getTradeType() {
			return tradeType;
		}

		public void setTradeType(Integer tradeType) {
			this.tradeType = tradeType;
		}

		public Integer getTradeFrom() {
			return tradeFrom;
		}

		public void setTradeFrom(Integer tradeFrom) {
			this.tradeFrom = tradeFrom;
		}

		public Integer getPaymentType() {
			return paymentType;
		}

		public void setPaymentType(Integer paymentType) {
			this.paymentType = paymentType;
		}

		public Integer getRequestAmount() {
			return requestAmount;
		}

		public void setRequestAmount(Integer requestAmount) {
			this.requestAmount = requestAmount;
		}

		public Integer getQrcodeIdentity() {
			return qrcodeIdentity;
		}

		public void setQrcodeIdentity(Integer qrcodeIdentity) {
			this.qrcodeIdentity = qrcodeIdentity;
		}

		public String getCustomerId() {
			return customerId;
		}

		public void setCustomerId(String customerId) {
			this.customerId = customerId;
		}

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

	}
}
