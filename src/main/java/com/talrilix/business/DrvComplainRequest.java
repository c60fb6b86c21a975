/*
 * Sends an order complaint to the OrderComplaint endpoint as a form body. A caller fills the
 * lazily created RequestModel, then toBtyeArray serialises it to JSON and URL-encodes it into
 * params. It adds a safecode: the MD5 of the unencoded JSON plus a fixed suffix. The built body is
 * kept as the request string, and TongYongResponse is named to parse the reply.
 */
package com.talrilix.business;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class DrvComplainRequest implements BusinessRequestBean {

	private String requestString = "";
	RequestModel requestModel;

	public RequestModel getRequestModel() {
		if (requestModel == null) {
			requestModel = new RequestModel();
		}
		return requestModel;
	}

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
		// The hash covers the JSON before encoding, while params carries the encoded form, so the
		// server has to decode params before it checks the signature. For example, a space in
		// ComplaintContent is sent as "+" but hashed as a space. The assignment also updates
		// requestString, so the request string matches the bytes returned.
		sb.append(this.requestString = "params=" + encode(json)
				+ "&safecode="
				+ Md5Util.md5((json + "API_SIGN_SALT").getBytes()));
		return sb.toString().getBytes();
	}

	/**
	 * URLEncoder produces application/x-www-form-urlencoded text. The catch returns the input
	 * unchanged, but it is not reached on a standard JVM, because every Java platform must support
	 * UTF-8.
	 */
	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	@Override
	public String getRequestUrl() {
		StringBuffer surl = new StringBuffer();
		surl.append(ApiUrls.getApiBaseUrl());
		surl.append("/Order/OrderComplaint.aspx");
		return surl.toString();
	}

	@Override
	public String getPName() {
		return "com.talrilix.business.TongYongResponse";
	}

	/**
	 * Gson uses these capitalised field names as the JSON keys. ComplaintType is a primitive int,
	 * so it is always written and is 0 when unset. Unset strings are null, and Gson leaves them
	 * out by default.
	 */
	public class RequestModel {
		private String OrderId;
		private String CustomerId;
		private String Ucode;
		private int ComplaintType;
		private String ComplaintContent;
		public String getOrderId() {
			return OrderId;
		}

		public void setOrderId(String orderId) {
			OrderId = orderId;
		}

		public String getCustomerId() {
			return CustomerId;
		}

		public void setCustomerId(String customerId) {
			CustomerId = customerId;
		}

		public String getUcode() {
			return Ucode;
		}

		public void setUcode(String ucode) {
			Ucode = ucode;
		}

		public int getComplaintType() {
			return ComplaintType;
		}

		public void setComplaintType(int complaintType) {
			ComplaintType = complaintType;
		}

		public String getComplaintContent() {
			return ComplaintContent;
		}

		public void setComplaintContent(String complaintContent) {
			ComplaintContent = complaintContent;
		}

	}

}
