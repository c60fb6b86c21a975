/*
 * Builds the signed request body for the customer recharge list. The page index and ParamValue go
 * into a RequestModel, Gson writes that to JSON, and the JSON is joined with a digest into a
 * params/safecode form string. toBtyeArray returns the body as bytes and also saves it in
 * requestString. getPName points to MyPayResponse for parsing the reply.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class MyPayRequest implements BusinessRequestBean{

	
	private int type;
	private int pageIndex;
	
	/**
	 * 客户手机号
	 */
	private String ParamValue;
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getPage() {
		return pageIndex;
	}
	public void setPage(int page) {
		this.pageIndex = page;
	}
	
	public String getPhone() {
		return ParamValue;
	}
	public void setPhone(String phone) {
		this.ParamValue = phone;
	}

	
	
	/**
	 * Empty until toBtyeArray or setRequestString runs, and each toBtyeArray call overwrites it.
	 */
	private String requestString="";
	@Override
	public byte[] toBtyeArray() {
		StringBuffer str = new StringBuffer();
		RequestModel mm = new RequestModel();
		mm.setPageIndex(getPage());
		mm.setParamValue(getPhone());
		Gson gj = new Gson();
		String req = NBSGsonInstrumentation.toJson(gj,mm);
		String md5 = Md5Util.md5((req+"talrilix_API").getBytes());
		requestString = str.append("params=").append(req).append("&safecode=").append(md5).toString();
		return str.toString().getBytes();
	}
	public void setRequestString(String requestString) {
		this.requestString = requestString;
	}
	@Override
	public String getRequestString() {
		return requestString;
	}
	
	@Override
	public String getRequestUrl() {
		return ApiUrls.getApiBaseUrl()+"/Customer/CustomerRechargeList.aspx";
	}
	
	
	@Override
	public String getPName() {
		return "com.talrilix.business.MyPayResponse";
	}
	/**
	 * Only these two fields reach the JSON, under their declared names.
	 */
	class RequestModel{
		private String ParamValue;
		private int pageIndex;
		public String getParamValue() {
			return ParamValue;
		}
		public void setParamValue(String paramValue) {
			ParamValue = paramValue;
		}
		public int getPageIndex() {
			return pageIndex;
		}
		public void setPageIndex(int pageIndex) {
			this.pageIndex = pageIndex;
		}
		
	}

}
