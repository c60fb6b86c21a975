/*
 * Builds a JSON body, not a form body, for the customer API base URL. The body is an envelope with
 * action "queryCityBanner", an md5 signature and a data object that holds cityId. toBtyeArray
 * first signs the JSON of the Data object, stores the signature in the envelope, then serialises
 * the whole envelope. That JSON is returned and kept as the request string, and
 * GetCityBannerResponse is named to parse the reply.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class GetCityBannerRequest implements BusinessRequestBean {

	private String requestString = "";
	RequestModel requestModel;
	Data d;
	/**
	 * Returns one lazily created Data instance, shared by the envelope's data field and by the
	 * signature step. A cityId set here therefore appears in both.
	 */
	public Data getD() {
		if(d==null)d=new Data();
		return d;
	}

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
	public byte[] toBtyeArray() {
		// Going through the getter ensures the model exists, so the field read a few steps later
		// is not null.
		RequestModel requestModel = this.getRequestModel();
		Gson gson =new Gson();
		Data d=this.getD();
		String data="";
		data=NBSGsonInstrumentation.toJson(gson, d);
		// The signature covers only the Data JSON plus the fixed suffix: for cityId "1", the MD5
		// of {"cityId":"1"}API_SIGN_SALT. It is set before the envelope is serialised, so the md5
		// key is present in the body.
		requestModel.setMd5(Md5Util.md5((data + "API_SIGN_SALT").getBytes()));
		StringBuffer sb =new StringBuffer();
		gson = new Gson();
		String json="";
		RequestModel re=this.requestModel;
		json=NBSGsonInstrumentation.toJson(gson, re);
		this.requestString=json;
		sb.append(json);

		return sb.toString().getBytes();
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
		return "com.talrilix.business.GetCityBannerResponse";
	}

	public class RequestModel {
		public String action="queryCityBanner";
		public String md5;
		/**
		 * The field initialiser calls the outer getD, which ties the envelope to the same Data
		 * object that toBtyeArray hashes.
		 */
		private Data data=GetCityBannerRequest.this.getD();
		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}
	}

	public class Data{
		private String cityId;

		public String getCityId() {
			return cityId;
		}

		public void setCityId(String cityId) {
			this.cityId = cityId;
		}
	}
}
