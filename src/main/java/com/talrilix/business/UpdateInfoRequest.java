/*
 * Builds the JSON body of the getCustomerVersion call to the customer API and names
 * UpdateInfoResponse as its reply type. Callers fill RequestData through getD(). toBtyeArray()
 * then signs that data and serializes the wrapping RequestModel, whose data field points at the
 * same RequestData instance.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class UpdateInfoRequest implements BusinessRequestBean {
	 private String requestString="";
	RequestData d;
	UpdateInfoRequest.RequestModel requestModel;
	public RequestData getD(){
		if (d==null) {
			d=new RequestData();
		}
		return d;
	}
	public RequestModel getRequestModel(){
		if (requestModel==null) {
			requestModel=new RequestModel();
		}
		return requestModel;
	}
	public void setRequestString(String requestString) {
		this.requestString = requestString;
	}
	/**
	 * The digest covers only the data JSON plus the salt, not action. It must be stored before the
	 * model is serialized, or the body would carry an earlier digest or none. Gson drops null
	 * fields, so with only verCode "5" set the signed text is {"verCode":"5"}. The body then has
	 * the keys action, data and md5.
	 */
	@Override
	public byte[] toBtyeArray() {
		RequestModel requestModelGetData=getRequestModel();
		String jsonData=NBSGsonInstrumentation.toJson(new Gson(), getD());
		requestModelGetData.setMd5(Md5Util.md5((jsonData+"YOUR_API_SALT").getBytes()));
		StringBuffer buffer=new StringBuffer();
		requestString=NBSGsonInstrumentation.toJson(new Gson(), requestModel);
		buffer.append(requestString);
		return buffer.toString().getBytes();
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
		return UpdateInfoResponse.class.getName();
	}
	
	
	public  class RequestData{
		private String verCode;
		private Integer sysType;
		public String getVerCode() {
			return verCode;
		}
		public void setVerCode(String verCode) {
			this.verCode = verCode;
		}
		public Integer getSysType() {
			return sysType;
		}
		public void setSysType(Integer sysType) {
			this.sysType = sysType;
		}
		
		
	}
	
	public class RequestModel{
		public String action="getCustomerVersion";
		/**
		 * Initialized through getD(), so the model and the outer request share one RequestData,
		 * and values set later through getD() still reach the body unless d is reassigned.
		 */
		private RequestData data=getD();
	    public String md5;
	    public String getMd5() {
			return md5;
		}
		public void setMd5(String md5) {
			this.md5 = md5;
		}
	}
	
	
	

}
