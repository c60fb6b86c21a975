/*
 * Builds the request that asks the server for an order's status. The caller fills the lazily
 * created RequestModel, then toBtyeArray turns it into JSON, signs it with an MD5 digest and forms
 * the body, which goes to the URL from getRequestUrl; getPName names the class meant to read the
 * reply.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class postOrderStateRequest implements BusinessRequestBean {

	RequestModel requestModel;
	private String requestString = "";
	public RequestModel getRequestModel() {
		
		// Created on the first call and reused afterwards, so the same model comes back each time;
		// toBtyeArray reads the field directly, so this must be called before it or no model
		// exists.
		if(requestModel == null){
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
		
		// Overwrites requestString on each call, so any value from setRequestString is replaced
		// and getRequestString then returns the built body, e.g. params={"OrderID":"42"}&safecode=
		// followed by the digest.
		StringBuffer bf = new StringBuffer();
		
		Gson gson = new Gson();
		String params = NBSGsonInstrumentation.toJson(gson,requestModel);
		// signature over the JSON params plus the shared API salt
		String safeCode = Md5Util.md5((params+"API_SALT_PLACEHOLDER").getBytes());
		requestString = "params="+params+"&safecode="+safeCode;
		bf.append(requestString);
		
		return bf.toString().getBytes();
	}

	@Override
	public String getRequestUrl() {
		return ApiUrls.getApiBaseUrl() + "/Order/GetOrderStatus.ashx";
	}

	@Override
	public String getPName() {
		return "com.talrilix.business.postOrderStateResponse";
	}
	
	public class RequestModel {
		private String OrderID;

		public String getOrderID() {
			return OrderID;
		}

		public void setOrderID(String orderID) {
			OrderID = orderID;
		}
		
	}
}
