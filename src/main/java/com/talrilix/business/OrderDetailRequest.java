/*
 * Builds the signed request for the detail of a single order. The order id (as ParamValue),
 * Version and OrderType go into a RequestModel, and Gson turns it into JSON. The body
 * params=<json>&safecode=<digest> is both returned as bytes and stored in requestString.
 * getRequestUrl points to the OrderDetail handler and getPName to OrderDetailResponse.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

/**
 * 获取订单详情相应数据求请求
 */
public class OrderDetailRequest implements BusinessRequestBean {

	private String Version;

	private String orderId;

	/**
	 * An int, so it defaults to 0 and appears in the JSON even when setOrderType was never called.
	 */
	private int OrderType;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

	public int getOrderType() {
		return OrderType;
	}

	public void setOrderType(int orderType) {
		OrderType = orderType;
	}

	private String requestString = "";

	@Override
	public byte[] toBtyeArray() {
		StringBuffer str = new StringBuffer();
		RequestModel mm = new RequestModel();
		mm.setParamValue(getOrderId());
		mm.setVersion(getVersion());
		mm.setOrderType(OrderType);
		Gson gj = new Gson();
		String req = NBSGsonInstrumentation.toJson(gj, mm);
		// For order id A1, version 2 and type 0 the JSON holds Version, OrderType and ParamValue.
		// safecode is Md5Util.md5 of that exact text followed by a fixed suffix.
		String md5 = Md5Util.md5((req + "talrilix_API").getBytes());
		requestString = str.append("params=").append(req)
				.append("&safecode=").append(md5).toString();
		return str.toString().getBytes();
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
		return ApiUrls.getApiBaseUrl() + "/Order/OrderDetail.ashx";
	}

	@Override
	public String getPName() {
		return "com.talrilix.business.OrderDetailResponse";
	}

	/**
	 * Only the fields declared here reach the JSON, under their declared names.
	 */
	class RequestModel {
		private String Version;
		private int OrderType;

		public int getOrderType() {
			return OrderType;
		}

		public void setOrderType(int orderType) {
			OrderType = orderType;
		}

		public String getVersion() {
			return Version;
		}

		public void setVersion(String version) {
			Version = version;
		}

		private String ParamValue;

		public String getParamValue() {
			return ParamValue;
		}

		public void setParamValue(String paramValue) {
			ParamValue = paramValue;
		}
	}
}
