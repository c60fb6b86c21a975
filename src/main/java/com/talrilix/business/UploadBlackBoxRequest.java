/*
 * Builds the uploadBlackBox call to the customer API, which carries a phone number, a device
 * identifier and a black-box string, with UploadBlackBoxResponse as its reply type. Data is filled
 * through getD(). RequestModel wraps that same Data instance together with the action name and a
 * salted MD5, which toBtyeArray() computes just before serializing.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class UploadBlackBoxRequest implements BusinessRequestBean {
	private String requestString="";
	Data d;
 	RequestModel requestModel;
	public Data getD(){
		if (d==null) {
			d=new Data();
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
	 * The MD5 is taken over the Data JSON plus the salt and stored in the model before the model
	 * is serialized; swapping those steps would send an earlier digest or none. Gson drops null
	 * fields, so with only cellPhone set the signed text is just {"cellPhone":"..."}.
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
		return UploadBlackBoxResponse.class.getName();
	}
	
	
	public  class Data{
		private String cellPhone;
		private String imei;
		private String blackBox;
		public String getCellPhone() {
			return cellPhone;
		}
		public void setCellPhone(String cellPhone) {
			this.cellPhone = cellPhone;
		}
		public String getImei() {
			return imei;
		}
		public void setImei(String imei) {
			this.imei = imei;
		}
		public String getBlackBox() {
			return blackBox;
		}
		public void setBlackBox(String blackBox) {
			this.blackBox = blackBox;
		}
		
	}
	
	public class RequestModel{
		public String action="uploadBlackBox";
		/**
		 * Taken from getD() at construction, so it is the same object as the outer d.
		 */
		private Data data=getD();
	    public String md5;
	    public String getMd5() {
			return md5;
		}
		public void setMd5(String md5) {
			this.md5 = md5;
		}
	}
}
