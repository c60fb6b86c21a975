/*
 * Builds a signed JSON body for the "rewardDriver" action, carrying an order id and a reward
 * amount. One lazily created Data object is shared: RequestModel's initializer takes it from getD,
 * so the Data that is signed is the same object serialized under data. toBtyeArray computes the
 * signature, stores it in md5, serializes the model and saves the text for getRequestString.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class RewardDriverRequest implements BusinessRequestBean{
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
		public String action = "rewardDriver";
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
	
	public class Data{
		/**
		 * 订单Id
		 */
		private String orderId;
		/**
		 * 奖励金额
		 */
		private Integer rewardMoney;
		public String getOrderId() {
			return orderId;
		}
		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}
		public Integer getRewardMoney() {
			return rewardMoney;
		}
		public void setRewardMoney(Integer rewardMoney) {
			this.rewardMoney = rewardMoney;
		}
	}
	
	public void setRequestString(String requestString) {
		this.requestString = requestString;
	}
	
	@Override
	public byte[] toBtyeArray() {
		RequestModel request=getRequestModel();
		// rewardMoney is an Integer, so an unset amount is null and Gson leaves it out. With only
		// rewardMoney 5 set, the signed text is {"rewardMoney":5} followed by the fixed key.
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
		return "com.talrilix.business.RewardDriverResponse";

	}
}
