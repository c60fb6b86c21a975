/*
 * Builds the POST parameters for one payment call: a lazily created Data holds customer and order
 * ids, a RequestModel wraps it with a fixed action and an MD5 value, and getParames serializes
 * both with Gson. The RequestModel's data field is taken from getD() when it is constructed, so it
 * is the same Data instance the outer class holds, and ids set through getD() before or after
 * getRequestModel() appear in the body.
 */
package com.talrilix.okhttp.request;

import org.xutils.http.RequestParams;

import com.talrilix.config.ApiConfig;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

/**
 *
 * 招行支付请求
 */
public class ZsyhPayRequest {

	RequestModel requestModel;

	Data data;

	public RequestParams getParames() {

		Gson gson = new Gson();

		RequestParams params = new RequestParams(getRequestUrl());

		// The MD5 is taken over the Data JSON followed by a fixed suffix; with customerId 7 and
		// orderId A1 the input is {"customerId":"7","orderId":"A1"} plus that suffix. Fill Data
		// before this call, because later changes reach the body but not the MD5.
		getRequestModel().setMd5(Md5Util.md5((gson.toJson(getD()) + "talrilix_API").getBytes()));

		params.setBodyContent(gson.toJson(getRequestModel()));

		return params;
	}

	public RequestModel getRequestModel() {
		if (null == requestModel) {
			requestModel = new RequestModel();
		}
		return requestModel;
	}

	public Data getD() {

		if (null == data) {

			data = new Data();

		}

		return data;

	}

	public class RequestModel {

		public String action = "cmbPayIntl";

		public String md5;

		private Data data = getD();

		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}
	}

	public class Data {

		/**
		 * 客户端ID（用户id）
		 */
		private String customerId;

		/**
		 * 订单ID
		 */
		private String orderId;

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

	public String getRequestUrl() {

		return ApiConfig.getApiUrl();
	}

}
