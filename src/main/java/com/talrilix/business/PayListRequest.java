/*
 * Builds the signed request for the recharge list from a RequestModel that holds only ParamValue.
 * Callers fill that model through getRequestModel, which creates it on first use. toBtyeArray then
 * serializes it with Gson into params=<json>&safecode=<digest>, returns that body as bytes and
 * keeps it in requestString. getPName names PayListResponse for the reply.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class PayListRequest  implements BusinessRequestBean {
	private String requestString="";
	/**
	 * Created only by getRequestModel, so that method must be called before toBtyeArray for the
	 * JSON to carry ParamValue.
	 */
	RequestModel requestModel;
	
	public RequestModel getRequestModel() {
		if (requestModel == null) {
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

	public class RequestModel{
		private String ParamValue;

		public String getParamValue() {
			return ParamValue;
		}

		public void setParamValue(String paramValue) {
			ParamValue = paramValue;
		}
	}

	@Override
	public byte[] toBtyeArray() {
		StringBuffer str = new StringBuffer();
		
		Gson gj = new Gson();
		// Reads the field directly rather than through getRequestModel, and the digest below
		// covers this exact JSON text plus a fixed suffix.
		String req = NBSGsonInstrumentation.toJson(gj,requestModel);
		String md5 = Md5Util.md5((req+"talrilix_API").getBytes());
		requestString = str.append("params=").append(req).append("&safecode=").append(md5).toString();
		return str.toString().getBytes();
	}
	@Override
	public String getRequestUrl() {
		return ApiUrls.getApiBaseUrl()+"/Customer/RechargeList.ashx";
	}
	@Override
	public String getPName() {
		return "com.talrilix.business.PayListResponse";
	}	 

}
