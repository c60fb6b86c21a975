/*
 * Sends a multiple-order creation request as a form-style string. The caller supplies a
 * PostReplaceCallOrderModel, and toBtyeArray() turns it into "params=<json>&safecode=<md5 of json
 * plus salt>" for the CreateMultipleOrder endpoint. PostReplaceCallOrderResponse reads the reply.
 */
package com.talrilix.business;

import com.talrilix.business.model.PostReplaceCallOrderModel;
import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

public class PostReplaceCallOrderRequest implements BusinessRequestBean {

	PostReplaceCallOrderModel requestModel;
	private String requestString = "";

	public PostReplaceCallOrderModel getPostReplaceCallOrderModel() {
		return requestModel;
	}

	public void setPostReplaceCallOrderModel(
			PostReplaceCallOrderModel requestModel) {
		this.requestModel = requestModel;
	}

	public void setRequestString(String requestString) {
		this.requestString = requestString;
	}

	@Override
	public String getRequestString() {
		return requestString;
	}

	/**
	 * The safecode is the MD5 of the exact JSON text placed in params, so both come from one
	 * serialization. If no model was set, Gson writes null as the text null.
	 */
	@Override
	public byte[] toBtyeArray() {
		String json = "";
		StringBuffer sb = new StringBuffer();
		Gson gson = new Gson();
		json = gson.toJson(requestModel);
		requestString = "params=" + json + "&safecode="
				+ Md5Util.md5(new StringBuilder(json).append("YOUR_API_SALT")
						.toString().getBytes());
		return sb.append(requestString).toString().getBytes();
	}

	@Override
	public String getRequestUrl() {
		return ApiUrls.getApiBaseUrl() + "/Order/CreateMultipleOrder.ashx";
	}

	@Override
	public String getPName() {

		return PostReplaceCallOrderResponse.class.getName();
	}

}
