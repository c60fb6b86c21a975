/*
 * Submits a comment and rating for an order to the SubmitComment endpoint. A caller fills the
 * lazily created RequestModel, then toBtyeArray serialises it to JSON and puts the URL-encoded
 * form in params. The safecode is the MD5 of the unencoded JSON plus a fixed suffix. The built
 * body is also stored as the request string, and TongYongResponse is named to parse the reply.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DrvNewPinlunRequest implements BusinessRequestBean {

	private String requestString = "";
	RequestModel requestModel;

	/**
	 * The model is created only here, and toBtyeArray reads the field without creating it, so
	 * callers must fill it through this getter first.
	 */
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
		// If UTF-8 is reported as unsupported, the raw JSON is used instead. That cannot happen on
		// a standard JVM, since UTF-8 is a required charset.
		String encodedJson;
		try {
			encodedJson = URLEncoder.encode(json, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			encodedJson = json;
		}
		// The signature is taken over json, not encodedJson, so a rating comment such as "a&b" is
		// sent as a%26b but hashed as a&b.
		sb.append(this.requestString = "params=" + encodedJson
				+ "&safecode="
				+ Md5Util.md5((json + "API_SIGN_SALT").getBytes()));
		return sb.toString().getBytes();
	}

	@Override
	public String getRequestUrl() {
		StringBuffer surl = new StringBuffer();
		surl.append(ApiUrls.getApiBaseUrl());
		surl.append("/Customer/SubmitComment.ashx");
		return surl.toString();
	}

	@Override
	public String getPName() {
		return "com.talrilix.business.TongYongResponse";
	}

	/**
	 * ImpressGrade, Evaluate and IsEmpty are primitives, so they always appear in the JSON (0, 0
	 * and false when unset). String fields left null are dropped by Gson's default settings. JSON
	 * keys come from the field names, not from the getters such as isIsEmpty.
	 */
	public class RequestModel {
		private String OrderId;
		private String Mobile;// 手机号
		private String UCode;
		private int ImpressGrade;
		private int Evaluate;// 整体评价
		private String msg;
		private boolean IsEmpty;
		public int getImpressGrade() {
			return ImpressGrade;
		}

		public void setImpressGrade(int impressGrade) {
			ImpressGrade = impressGrade;
		}

		public int getEvaluate() {
			return Evaluate;
		}

		public void setEvaluate(int evaluate) {
			Evaluate = evaluate;
		}

		public String getOrderId() {
			return OrderId;
		}

		public void setOrderId(String orderId) {
			OrderId = orderId;
		}

		public String getUCode() {
			return UCode;
		}

		public void setUCode(String uCode) {
			UCode = uCode;
		}

		public String getMobile() {
			return Mobile;
		}

		public void setMobile(String mobile) {
			Mobile = mobile;
		}

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public boolean isIsEmpty() {
			return IsEmpty;
		}

		public void setIsEmpty(boolean isEmpty) {
			IsEmpty = isEmpty;
		}

	}

}
