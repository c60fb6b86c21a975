/*
 * Builds a signed JSON body for the "addShareLog" action, describing the customer, share type,
 * share way and shared content. The outer getD lazily creates one Data object that RequestModel
 * takes when constructed, so values set through getD also change what is serialized under data.
 * toBtyeArray signs Data's JSON with a fixed key, writes the signature into md5, serializes the
 * model and keeps the text for getRequestString.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class ShareCallCackRequest implements BusinessRequestBean{
	private String requestString = "";
	
	RequestModel requestModel;
	Data d;
	public Data getD(){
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
	
	public class RequestModel{
		/**
		 * 模块
		 */
		public String action = "addShareLog";
		/**
		 * 请求参数
		 */
		private Data data=getD();
		/**
		 * md5签名
		 */
		public	String md5;
		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}
	}
	
	/**
	 * shareType and shareWay are primitives, so they are always serialized, as 0 when unset. A
	 * null customerId or shareContent is left out of the JSON.
	 */
	public class Data{
		/**
		 * 用户ID
		 */
		private String customerId;
		/**
		 * 分享类型
		 */
		private int shareType;
		/**
		 * 分享方式
		 */
		private int shareWay;
		/**
		 * 分享内容
		 */
		private String shareContent;
		
		public String getCustomerId() {
			return customerId;
		}
		public void setCustomerId(String customerId) {
			this.customerId = customerId;
		}
		public int getShareType() {
			return shareType;
		}
		public void setShareType(int shareType) {
			this.shareType = shareType;
		}
		public int getShareWay() {
			return shareWay;
		}
		public void setShareWay(int shareWay) {
			this.shareWay = shareWay;
		}
		public String getShareContent() {
			return shareContent;
		}
		public void setShareContent(String shareContent) {
			this.shareContent = shareContent;
		}
	}
	
	public void setRequestString(String requestString) {
		this.requestString = requestString;
	}

	@Override
	public byte[] toBtyeArray() {
		RequestModel request=getRequestModel();
		// Values must already be set on getD's object before this call, because the signature and
		// the body are both built from them here.
		String data = NBSGsonInstrumentation.toJson(new Gson(), getD());
		String key = "API_SIGN_KEY_PLACEHOLDER";
		byte[] md5B = (data + key).getBytes();
		String md5St = Md5Util.md5(md5B);
		request.setMd5(md5St);
		StringBuffer buff = new StringBuffer();
		this.requestModel=request;
		requestString = NBSGsonInstrumentation.toJson(new Gson(), requestModel);
		return buff.append(requestString).toString().getBytes();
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
		return "com.talrilix.business.";

	}
}
