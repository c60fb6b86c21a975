/*
 * Builds the signed JSON body for the "weixinPay" action. The caller sets orderId and amount on
 * the cached Data from getD(), and toBtyeArray() signs that Data's JSON with MD5 and serializes it
 * inside RequestModel together with the action and signature. The body goes to the customer API
 * base URL, and its reply is parsed by the class named in getPName().
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class WXPayRequest implements BusinessRequestBean{
	RequestModel requestModel;
	Data d;

	public Data getD() {
		if (d == null) {
			this.d = new Data();
		}
		return d;
	}

	public RequestModel getRequestModel() {
		if (requestModel == null) {
			requestModel = new RequestModel();
		}
		return requestModel;
	}

	@Override
	public byte[] toBtyeArray() {
		RequestModel requestModel = getRequestModel();
		// Gson writes the public fields and leaves out nulls, so until setAmount and setOrderId
		// are called the Data JSON holds only the five preset fields; setAmount(100.0) adds
		// "amount":100.0, which then becomes part of the signed text.
		String data = NBSGsonInstrumentation.toJson(new Gson(), getD());
		requestModel.setMd5(Md5Util.md5(new StringBuilder(data)
				.append("YOUR_API_SIGN_KEY").toString().getBytes()));
		StringBuffer sb = new StringBuffer();
		String json = NBSGsonInstrumentation.toJson(new Gson(), this.requestModel);
		requestString = json;
		sb.append(json);
		return sb.toString().getBytes();
	}

	private String requestString = "";

	public class RequestModel {
		public String action = "weixinPay";
		public String md5;

		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}

		/**
		 * Initialising from getD() ties RequestModel to the outer Data, so values set through
		 * getD() before or after getRequestModel() all reach the serialized body.
		 */
		private Data data = getD();
	}


	public class Data {
        public String orderId;
        /**
         * customerId, type and the three Integer codes start non-null, so they are always sent and
         * signed unless a setter replaces them, including with null.
         */
        public String customerId="TESTCUSTOMER1";
        public String type="weixin";
        public Double amount;
		public Integer subRechargeType=1;
		public Integer rechargeType=2;
		public Integer from=1;

		public Integer getFrom() {
			return from;
		}

		public void setFrom(Integer from) {
			this.from = from;
		}

		public Integer getSubRechargeType() {
			return subRechargeType;
		}

		public void setSubRechargeType(Integer subRechargeType) {
			this.subRechargeType = subRechargeType;
		}

		public Integer getRechargeType() {
			return rechargeType;
		}

		public void setRechargeType(Integer rechargeType) {
			this.rechargeType = rechargeType;
		}

		public String getCustomerId() {
			return customerId;
		}

		public void setCustomerId(String customerId) {
			this.customerId = customerId;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public Double getAmount() {
			return amount;
		}

		public void setAmount(Double amount) {
			this.amount = amount;
		}

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}
    }

	public void setRequestString(String requestString) {
		this.requestString = requestString;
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
		return "com.talrilix.business.WXPayResponse";
	}
}
