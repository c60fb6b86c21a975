/*
 * Builds a payment order request for the pay API. Callers fill Data through getD() with the phone,
 * amount, trade and payment types, and ids. toBtyeArray() hashes the Data JSON with a salt and
 * stores the digest in RequestModel. It then serializes the envelope, which holds the action name
 * and that same Data. getPName names QQPayResponse as the parser for the reply.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

public class QQPayRequest implements BusinessRequestBean {
	
	RequestModel requestModel;
	
	Data d;
	
	private String requestString="";

	public QQPayRequest(){
		
	}
	
	

	public Data getD() {
		if(this.d == null)
		this.d = new Data();
		return d;
	}



	public RequestModel getRequestModel() {
		if(this.requestModel == null){
			this.requestModel = new RequestModel();
		}
		return requestModel;
	}



	public void setRequestString(String requestString) {
		this.requestString = requestString;
	}



	/**
	 * getRequestModel() creates the envelope if needed before setMd5 runs. The md5 covers only
	 * Data, so call this after every Data setter, because fields set later are not covered. The
	 * resulting JSON also replaces requestString.
	 */
	@Override
	public byte[] toBtyeArray() {
		
		String json="";
		StringBuffer sb= new StringBuffer();
		getRequestModel();
		Gson gson = new Gson();
		Data data =getD();
		json= gson.toJson(data);
		requestModel.setMd5(Md5Util.md5(new StringBuilder(json).append("YOUR_API_SALT").toString().getBytes()));
		sb = new StringBuffer();
		gson = new Gson();
		
		requestString = gson.toJson(requestModel);
		
		return sb.append(requestString).toString().getBytes();
	}
	
	public String getRequestString() {
		
		return requestString;
	}

	@Override
	public String getRequestUrl() {
		return ApiUrls.getPayApiBaseUrl();
	}

	@Override
	public String  getPName() {
		
		return QQPayResponse.class.getName();
	}

	/**
	 * The Integer fields are boxed, so an unset one stays null and Gson leaves it out of the JSON
	 * instead of writing 0.
	 */
	public class Data
	{
		private String cellPhone;
		private Integer rechargeTarget;
		private Integer tradeFrom;
		private Integer requestAmount;
		private Integer tradeType;
		private Integer paymentType;
		private String customerId;
		private String orderId;
		private String ucode;
     
		
		public String getCellPhone() {
			return cellPhone;
		}
		public void setCellPhone(String cellPhone) {
			this.cellPhone = cellPhone;
		}
		public Integer getRechargeTarget() {
			return rechargeTarget;
		}
		public void setRechargeTarget(Integer rechargeTarget) {
			this.rechargeTarget = rechargeTarget;
		}
		public Integer getTradeFrom() {
			return tradeFrom;
		}
		public void setTradeFrom(Integer tradeFrom) {
			this.tradeFrom = tradeFrom;
		}
		public Integer getRequestAmount() {
			return requestAmount;
		}
		public void setRequestAmount(Integer requestAmount) {
			this.requestAmount = requestAmount;
		}
		public Integer getTradeType() {
			return tradeType;
		}
		public void setTradeType(Integer tradeType) {
			this.tradeType = tradeType;
		}
		public Integer getPaymentType() {
			return paymentType;
		}
		public void setPaymentType(Integer paymentType) {
			this.paymentType = paymentType;
		}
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
		public String getUcode() {
			return ucode;
		}
		public void setUcode(String ucode) {
			this.ucode = ucode;
		}
		
		
	}
	/**
	 * Envelope sent as the body; action holds the fixed value sent with every request from this
	 * class.
	 */
	public class RequestModel
	{

		public  String md5 ;
		
		public  String action = "createOrder";


		
		/**
		 * Built through getD(), so the envelope sees every change made through getD() up to
		 * serialization.
		 */
		private  QQPayRequest.Data data = getD();

		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}
	}
}
