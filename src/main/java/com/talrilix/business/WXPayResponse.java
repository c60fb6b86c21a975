package com.talrilix.business;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reply of weixinPay (WXPayRequest): the WeChat pay parameters in Result
 * ({partnerid, prepayid, package, noncestr, timestamp}). ErrorCode 200 means the order was made.
 * The pay screens also fill one by hand from a PaywayInfoResponse and hand it to WeChatPay.
 */
public class WXPayResponse extends BusinessResponseBean {
	private String partnerid, prepayid, packages, noncestr, timestamp;

	@Override
	public void handlerResponse(XmlPullParser parser)
			throws XmlPullParserException, IOException {
	}

	@Override
	public void clearData() {
	}

	@Override
	public void handlerResponse(String str) throws IllegalArgumentException,
			IllegalAccessException, JSONException, IOException {
		JSONObject jsRes = new JSONObject(str).optJSONObject("Result");
		if (jsRes != null) {
			setPartnerid(jsRes.optString("partnerid"));
			setPrepayid(jsRes.optString("prepayid"));
			setPackages(jsRes.optString("package"));
			setNoncestr(jsRes.optString("noncestr"));
			setTimestamp(jsRes.optString("timestamp"));
		}
	}

	public String getPartnerid() {
		return partnerid;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}

	public String getPackages() {
		return packages;
	}

	public void setPackages(String packages) {
		this.packages = packages;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
