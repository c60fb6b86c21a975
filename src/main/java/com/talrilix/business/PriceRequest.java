/*
 * Requests city pricing. The caller sets CityName on the RequestModel returned by
 * getRequestModel(). toBtyeArray() then sends "params=<json>&safecode=<md5 of json plus salt>" to
 * the CityPrice endpoint, and PriceResponse parses the reply.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

public class PriceRequest implements BusinessRequestBean {
	
	RequestModel requestModel;
	
	private String requestString="";
	
	public PriceRequest(){
		
	}
	
	public RequestModel getRequestModel()
	{
		if(requestModel == null)
		{
			requestModel = new RequestModel();
		}
		return requestModel;
	}
	
	public void setRequestString(String requestString)
	{
		this.requestString = requestString;
	}


	@Override
	public String getRequestString() {
		
		return requestString;
	}

	@Override
	public byte[] toBtyeArray() {
		
		String json="";
		StringBuffer sb= new StringBuffer();
		// Reads the field directly instead of going through getRequestModel(), so the caller must
		// have called getRequestModel() first for a model to exist.
		RequestModel requestModel=this.requestModel;
		Gson gson = new Gson();
		json= gson.toJson(requestModel);
		requestString = "params="+json+"&safecode="+Md5Util.md5(new StringBuilder(json).append("YOUR_API_SALT").toString().getBytes()); 
		return sb.append(requestString).toString().getBytes();
	}

	@Override
	public String getRequestUrl() {
	
		return ApiUrls.getApiBaseUrl()+"/Common/CityPrice.aspx";
	}

	@Override
	public String  getPName() {
		
		return PriceResponse.class.getName();
	}

	public class RequestModel
	{
		/**
		 * Sent as 10 unless changed; Gson uses these capitalized field names as the JSON keys
		 * BusinessType and CityName.
		 */
		private int BusinessType=10;
		
		private String CityName ;
		
		public String getCityName() {
			return CityName;
		}
		public void setCityName(String cityName) {
			CityName = cityName;
		}
		public int getBusinessType() {
			return BusinessType;
		}
		public void setBusinessType(int businessType) {
			BusinessType = businessType;
		}
	}
	
}
