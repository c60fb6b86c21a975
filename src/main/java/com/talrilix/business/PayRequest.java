/*
 * Builds a form-style body for the recharge endpoint. The caller fills RequestModel through
 * getRequestModel, and toBtyeArray serialises it with Gson and signs that JSON with an MD5 over
 * the JSON plus a fixed salt. It returns params=<json>&safecode=<md5> as bytes, also kept in
 * requestString.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class PayRequest implements BusinessRequestBean {

	/**
	 * toBtyeArray reads this field directly without creating it, so getRequestModel must be called
	 * first.
	 */
	RequestModel requestModel;
	private String requestString = "";

	public RequestModel getRequestModel() {
		if (requestModel == null) {
			requestModel = new RequestModel();
		}
		return requestModel;
	}

	public void setRequestString(String s) {
		requestString = s;
	}

	@Override
	public String getRequestString() {
		return requestString;
	}

	@Override
	public byte[] toBtyeArray() {
		StringBuffer stringBuffer = new StringBuffer();

		Gson s = new Gson();
		String str = NBSGsonInstrumentation.toJson(
				s, requestModel);

		// the safecode is signed over the bare JSON, without the "params=" prefix
		String mad5 = (new StringBuilder(String.valueOf(str))).append("YOUR_API_SALT")
				.toString();
		// For a model JSON of {"RechargeType":1,"From":1} the body becomes
		// params={"RechargeType":1,"From":1}&safecode= followed by the MD5. The JSON is appended
		// as it is, without URL-encoding.
		str = "params=" + str;

		str = str + "&safecode=" + Md5Util.md5(mad5.getBytes());
		requestString = str;

		return stringBuffer.append(requestString).toString().getBytes();

	}

	@Override
	public String getRequestUrl() {
		return new StringBuilder(ApiUrls.getApiBaseUrl()).append(
				"/Customer/CustomerRecharge.ashx").toString();
	}

	@Override
	public String getPName() {
		return "com.talrilix.business.PayResponse";
	}

	public class RequestModel {

		/**
		 * Gson writes these field names as the JSON keys. RechargeType and From default to 1 and
		 * SubRechargeType to 0, while any Double or String field left null is dropped from the
		 * JSON under Gson's default settings.
		 */
		private int RechargeType =1;
		private int From = 1;
		private String CustomerId;// 客户Id
		private Double Amount;// 充值金额
		private String OrderId;
		private int SubRechargeType;
		public int getRechargeType() {
			return RechargeType;
		}
		public void setRechargeType(int rechargeType) {
			RechargeType = rechargeType;
		}
		public int getFrom() {
			return From;
		}
		public void setFrom(int from) {
			From = from;
		}
		public String getCustomerId() {
			return CustomerId;
		}
		public void setCustomerId(String customerId) {
			CustomerId = customerId;
		}
		public Double getAmount() {
			return Amount;
		}
		public void setAmount(Double amount) {
			Amount = amount;
		}
		public String getOrderId() {
			return OrderId;
		}
		public void setOrderId(String orderId) {
			OrderId = orderId;
		}
		public int getSubRechargeType() {
			return SubRechargeType;
		}
		public void setSubRechargeType(int subRechargeType) {
			SubRechargeType = subRechargeType;
		}
		
	}

}
