/*
 * Sends an order as form-style text instead of a JSON envelope. The caller must set a
 * PostOrderModel with setRequestModel() before toBtyeArray(), which builds
 * "params=<json>&safecode=<md5>" and keeps that text in requestString.
 */
package com.talrilix.business;

import com.talrilix.business.model.PostOrderModel;
import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class postOrderRequest implements BusinessRequestBean {

	PostOrderModel requestModel;

	public PostOrderModel getRequestModel() {
		return requestModel;
	}

	public void setRequestModel(PostOrderModel requestModel) {
		this.requestModel = requestModel;
	}

	@Override
	public byte[] toBtyeArray() {
		StringBuffer sb = new StringBuffer();
		String json = NBSGsonInstrumentation.toJson(new Gson(), requestModel);
		// Here the MD5 is taken over the whole serialized model plus the key suffix. The body
		// text, prefix included, is what getRequestString() later returns.
		requestString = "params=" + json + "&safecode="
				+ Md5Util.md5(new StringBuilder(json)
						.append("YOUR_API_SIGN_KEY").toString().getBytes());
		sb.append(requestString);
		return sb.toString().getBytes();
	}

	private String requestString = "";

	public void setRequestString(String requestString) {
		this.requestString = requestString;
	}

	@Override
	public String getRequestString() {
		return requestString;
	}

	@Override
	public String getRequestUrl() {
		// The order path is appended to the general API base URL rather than to the customer one.
		return new StringBuilder(ApiUrls.getApiBaseUrl())
				.append("/Order/CreateOrder.ashx").toString();
	}

	@Override
	public String getPName() {
		return "com.talrilix.business.postOrderResponse";
	}
}
