/*
 * Builds a request body whose params value is empty.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;

/***
 * 分享优惠计划方案
 * */
public class ShareRuleRequest implements BusinessRequestBean {
	private String requestString = "";

	public void setRequestString(String requestString) {
		this.requestString = requestString;
	}

	@Override
	public byte[] toBtyeArray() {
		StringBuffer buff = new StringBuffer();
		String key = "API_SIGN_KEY_PLACEHOLDER";
		// With no parameters, the signature covers only the fixed key, so the body
		// "params=&safecode=<signature>" is the same on every call.
		byte[] md5B = (key).getBytes();
		String md5St = Md5Util.md5(md5B);
		requestString = "params=" + "" + "&safecode=" + md5St;
		return buff.append(requestString).toString().getBytes();
	}

	@Override
	public String getRequestString() {
		return requestString;
	}

	@Override
	public String getRequestUrl() {
		return ApiUrls.getApiBaseUrl() + "/Discount/DiscountDetail.ashx";
	}

	@Override
	public String getPName() {
		return "com.talrilix.business.ShareRuleResponse";
	}
}
