/*
 * Builds the JSON body for a grab-order creation call. Callers fill the shared Data through
 * getD(). toBtyeArray() then hashes the JSON of Data together with a salt and stores the digest in
 * the RequestModel envelope. It serializes that envelope, which carries the action name and the
 * same Data object. The body goes to the customer API base URL, and getPName names
 * PostGrabOrderResponse as the class that reads the reply.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

public class PostGrabOrderRequest implements BusinessRequestBean {
	
	RequestModel requestModel;
	
	Data d;
	
	private String requestString="";

	public PostGrabOrderRequest(){
		
	}
	
	

	/**
	 * Creates Data on first use and returns that same instance afterwards, so RequestModel's data
	 * field and this field point to one object.
	 */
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
	 * getRequestModel() runs first because requestModel may still be null and setMd5 below
	 * dereferences it. The digest covers only the Data JSON, not action or md5, so any Data change
	 * after this call needs another call to refresh md5. The result also overwrites requestString,
	 * replacing any value given to setRequestString.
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
		
		// Serialized only after md5 is set, so the envelope carries the digest of the current
		// Data.
		requestString = gson.toJson(requestModel);
		
		return sb.append(requestString).toString().getBytes();
	}
	
	/**
	 * Returns "" until toBtyeArray or setRequestString has run.
	 */
	public String getRequestString() {
		
		return requestString;
	}

	@Override
	public String getRequestUrl() {
		return ApiUrls.getCustomerApiBaseUrl();
	}

	@Override
	public String  getPName() {
		
		return PostGrabOrderResponse.class.getName();
	}

	public class Data
	{
		
		private  String cityId;
		private  String beginAddress ;
		private double beginLat;
		private double beginLng ;
		private   double endLat ;
		private double  endLng ;
		private String  endAddress;
		private int orderType;
		private int orderFrom;
		private String sendPhone;
		private String oldOrderId;
		
		public String getCityId() {
			return cityId;
		}
		public void setCityId(String cityId) {
			this.cityId = cityId;
		}
		public String getBeginAddress() {
			return beginAddress;
		}
		public void setBeginAddress(String beginAddress) {
			this.beginAddress = beginAddress;
		}
		public double getBeginLat() {
			return beginLat;
		}
		public void setBeginLat(double beginLat) {
			this.beginLat = beginLat;
		}
		public double getBeginLng() {
			return beginLng;
		}
		public void setBeginLng(double beginLng) {
			this.beginLng = beginLng;
		}
		public double getEndLat() {
			return endLat;
		}
		public void setEndLat(double endLat) {
			this.endLat = endLat;
		}
		public double getEndLng() {
			return endLng;
		}
		public void setEndLng(double endLng) {
			this.endLng = endLng;
		}
		public String getEndAddress() {
			return endAddress;
		}
		public void setEndAddress(String endAddress) {
			this.endAddress = endAddress;
		}
		public int getOrderType() {
			return orderType;
		}
		public void setOrderType(int orderType) {
			this.orderType = orderType;
		}
		public int getOrderFrom() {
			return orderFrom;
		}
		public void setOrderFrom(int orderFrom) {
			this.orderFrom = orderFrom;
		}
		public String getSendPhone() {
			return sendPhone;
		}
		public void setSendPhone(String sendPhone) {
			this.sendPhone = sendPhone;
		}
		public String getOldOrderId() {
			return oldOrderId;
		}
		public void setOldOrderId(String oldOrderId) {
			this.oldOrderId = oldOrderId;
		}
		
		
	}
	/**
	 * Envelope sent as the request body; Gson writes its field names md5, action and data as the
	 * JSON keys.
	 */
	public class RequestModel
	{

		public  String md5 ;
		
		public  String action = "createGrabOrder_v57";


		
		/**
		 * Initialized through the outer getD(), so creating a RequestModel also creates Data if
		 * needed, and both hold the same object.
		 */
		private  PostGrabOrderRequest.Data data = getD();

		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}
	}
}
