/*
 * Builds the JSON body for a city price rule query, in the same envelope form as the customer API
 * calls. Callers fill Data through getD() with city and device details. toBtyeArray() puts the MD5
 * of the Data JSON plus salt into RequestModel, then serializes the envelope with md5, the action
 * name and the same Data. PriceRuleResponse parses the reply.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

public class PriceRuleRequest implements BusinessRequestBean {
	
	RequestModel requestModel;
	
	Data d;
	
	private String requestString="";

	public PriceRuleRequest(){
		
	}
	
	

	/**
	 * Creates Data on first use and reuses it afterwards; RequestModel captures this same
	 * instance.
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
	 * getRequestModel() runs first because setMd5 needs a non-null envelope. The digest is taken
	 * over Data alone, so md5 must be set before the envelope is serialized, and Data must not
	 * change between those two steps.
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
		return ApiUrls.getCustomerApiBaseUrl();
	}

	@Override
	public String  getPName() {
		
		return PriceRuleResponse.class.getName();
	}

	/**
	 * City and device fields sent under data; Gson leaves out fields that are still null, such as
	 * an unset type.
	 */
	public class Data
	{
		private String imie;
		private String cityId;
		private Integer type;
		private String version ;
		private  String netType ;
		private  String phoneOpertor ;
		private  String phoneSystem ;
		private  String systemVersion; 
		
		public String getCityId() {
			return cityId;
		}
		public void setCityId(String cityId) {
			this.cityId = cityId;
		}
		public Integer getType() {
			return type;
		}
		public void setType(Integer type) {
			this.type = type;
		}
		public String getVersion() {
			return version;
		}
		public void setVersion(String version) {
			this.version = version;
		}
		public String getImie() {
			return imie;
		}
		public void setImie(String imie) {
			this.imie = imie;
		}
		public String getNetType() {
			return netType;
		}
		public void setNetType(String netType) {
			this.netType = netType;
		}
		public String getPhoneOpertor() {
			return phoneOpertor;
		}
		public void setPhoneOpertor(String phoneOpertor) {
			this.phoneOpertor = phoneOpertor;
		}
		public String getPhoneSystem() {
			return phoneSystem;
		}
		public void setPhoneSystem(String phoneSystem) {
			this.phoneSystem = phoneSystem;
		}
		public String getSystemVersion() {
			return systemVersion;
		}
		public void setSystemVersion(String systemVersion) {
			this.systemVersion = systemVersion;
		}
		
		
		
	}
	public class RequestModel
	{

		public  String md5 ;
		
		public  String action = "queryCityPrice";

		/**
		 * Initialized through getD(), so the envelope and the outer field share one Data object.
		 */
		private  PriceRuleRequest.Data data = getD();

		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}
	}
}
