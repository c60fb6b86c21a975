/*
 * Builds the login body that sends a phone number and verification code to Customer/Login.ashx,
 * with CheckCodeResponse named as the parser. The RequestModel's JSON, keyed by its capitalized
 * field names, is MD5-signed with REQUEST_KEY and sent as params and safecode.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

public class CheckCodeRequest implements BusinessRequestBean {

	RequestModel requestModel;
	private String requestString = "";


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

	@Override
	public byte[] toBtyeArray() {


		StringBuffer buf = new StringBuffer();

		Gson gson = new Gson();
		// Uses the field directly, so getRequestModel must have been called and the model filled
		// before this.
		String par = gson.toJson(requestModel);
		String md5 = Md5Util.md5((par + REQUEST_KEY).getBytes());

		// The JSON is placed unencoded; with Cellphone "123" and nothing else set, the body reads
		// params={"Cellphone":"123","SendType":0,"From":0}&safecode=<md5>, because int fields
		// default to 0 and null strings are left out.
		requestString = "params=" + par + "&safecode=" + md5;

		return buf.append(requestString).toString().getBytes();
	}

	@Override
	public String getRequestUrl() {

		return ApiUrls.getApiBaseUrl() + "/Customer/Login.ashx";

	}

	@Override
	public String getPName() {
		return PKG_PATH + "CheckCodeResponse";

	}

	public class RequestModel {

		/**
		 * Field names become the JSON keys, so renaming one changes what the server receives.
		 */
		private String Cellphone;
		private int SendType;
		private String VerifyCode;
		private int From;
		private String Version;
		private String ChannelId;

		public String getCellphone() {
			return Cellphone;
		}

		public void setCellphone(String cellphone) {
			this.Cellphone = cellphone;
		}

		public int getSendType() {
			return SendType;
		}

		public void setSendType(int sendType) {
			SendType = sendType;
		}

		public String getVerifyCode() {
			return VerifyCode;
		}

		public void setVerifyCode(String verifyCode) {
			VerifyCode = verifyCode;
		}

		public int getFrom() {
			return From;
		}

		public void setFrom(int from) {
			From = from;
		}

		public String getVersion() {
			return Version;
		}

		public void setVersion(String version) {
			Version = version;
		}

		public String getChannelId() {
			return ChannelId;
		}

		public void setChannelId(String channelId) {
			ChannelId = channelId;
		}

	}

}
