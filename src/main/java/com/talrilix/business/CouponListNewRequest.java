/*
 * Builds the JSON body of a "getUnusedDiscount" call to the customer API from a Data object
 * holding a phone number and a show type. RequestModel and getD share one lazily created Data.
 * toBtyeArray hashes the Data JSON plus a fixed suffix into md5, then serializes the whole wrapper
 * and keeps it as the request string. CouponListNewResponse handles the reply.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

public class CouponListNewRequest implements BusinessRequestBean
{
	RequestModel requestModel;

	public RequestModel getRequestModel()
	{
		if(requestModel == null)
		{
			requestModel = new RequestModel();
		}
		return requestModel;
	}
	Data d ;
	public Data getD()
	{
		if(d == null)
		{
			d= new Data();
		}
		return d;
	}
	public class RequestModel
	{
		public String action = "getUnusedDiscount";
		/**
		 * The same instance getD() returns, so edits made through getD() after the model exists
		 * are still sent.
		 */
		private Data data = getD();
		public String md5;
		public String getMd5() {
			return md5;
		}
		public void setMd5(String md5) {
			this.md5 = md5;
		}
	}
	private String requestString = "";
	@Override
	public byte[] toBtyeArray()
	{
		RequestModel request = getRequestModel();
		Gson gson = new Gson();
		Data da = getD();
		// showType is an int, so it is signed and sent as 0 when never set. cellPhone is left out
		// of the JSON while it is null.
		String m=gson.toJson(da);
		StringBuilder str=new StringBuilder(m);
		str.append("YOUR_API_SALT");
		String md5=Md5Util.md5(str.toString().getBytes());
		request.setMd5(md5);
		StringBuffer buf = new StringBuffer();
		gson = new Gson();
		// Serialized only after setMd5, so the body carries the signature just computed.
		requestString = gson.toJson(requestModel);
		buf.append(gson.toJson(requestModel));
		return buf.toString().getBytes();
	}

	public void setRequestString(String str)
	{
		this.requestString = str;
	}

	@Override
	public String getRequestString()
	{
		return requestString;
	}

	@Override
	public String getRequestUrl()
	{
		String baseUrl = ApiUrls.getCustomerApiBaseUrl();
		return baseUrl;
	}

	@Override
	public String getPName()
	{
		return "com.talrilix.business.CouponListNewResponse";
	}
	public class Data {
    	private String cellPhone;
		public String getCellPhone() {
			return cellPhone;
		}

		public void setCellPhone(String cellPhone) {
			this.cellPhone = cellPhone;
		}

		private int showType;
		public int getShowType() {
			return showType;
		}

		public void setShowType(int showType) {
			this.showType = showType;
		}
    }
}
