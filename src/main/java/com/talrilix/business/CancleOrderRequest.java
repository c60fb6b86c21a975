/*
 * Builds a form-style body for cancelling an order, posted to CancelOrder.ashx with
 * TongYongResponse as the parser. The RequestModel is turned into JSON and MD5-signed with
 * REQUEST_KEY, and the JSON is URL-encoded before it is placed in params.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CancleOrderRequest implements BusinessRequestBean {

	RequestModel requestModel;
	private String requestString = "";

	
	public RequestModel getRequestModel(){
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
	public byte[] toBtyeArray(){
		
		StringBuffer buf = new StringBuffer();
		
		Gson gson = new Gson();
		String par = gson.toJson(requestModel);
		// The hash is taken over the raw JSON before encoding, so safecode matches the decoded
		// params value, not the encoded text in the body.
		String md5=Md5Util.md5((par + REQUEST_KEY).getBytes());
		
		String encodedPar;
		try {
			// Characters such as { " : are turned into escapes, so {"OrderId":"9"} starts as
			// %7B%22OrderId%22%3A%229%22; a Remark containing & or = then cannot split the form
			// fields.
			encodedPar = URLEncoder.encode(par, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this wrap only satisfies the checked
			// exception.
			throw new RuntimeException(e);
		}
		
		requestString = "params=" + encodedPar + "&safecode=" +md5 ;
		
		return buf.append(requestString).toString().getBytes();
	}

	@Override
	public String getRequestUrl() {
		return ApiUrls.getApiBaseUrl()+"/Order/CancelOrder.ashx";
		
	}

	@Override
	public String getPName() {
		return PKG_PATH + "TongYongResponse";
		
	}

	public class RequestModel {
		
        private String OrderId;
        private String OrderType;
        /**
         * These fields have no defaults: ReasonType is sent as 0 unless it is set, and null
         * strings are left out by Gson.
         */
        private int ReasonType;
        private String Remark;
        
		public String getOrderType() {
			return OrderType;
		}
		public void setOrderType(String orderType) {
			this.OrderType = orderType;
		}
		public String getOrderId() {
			return OrderId;
		}
		public void setOrderId(String orderId) {
			this.OrderId = orderId;
		}
		public int getReasonType() {
			return ReasonType;
		}
		public void setReasonType(int reasonType) {
			this.ReasonType = reasonType;
		}
		public String getRemark() {
			return Remark;
		}
		public void setRemark(String remark) {
			this.Remark = remark;
		}
	
	}

   
}
