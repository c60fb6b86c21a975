/*
 * Reads a JSON reply's Result object and copies each payment field it carries, such as appid,
 * prepayid, noncestr, sign and the client signature pair, into this object for the getters. Every
 * key is optional. A missing key leaves its field null, or 0 for nonce, or holding an earlier
 * reply's value, since clearData resets nothing. The XML handler is empty, so only the string path
 * fills fields.
 */
package com.talrilix.business;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PaywayInfoResponse extends BusinessResponseBean {
	/**
	 * packages holds the reply key named package.
	 */
	private String packages, appid, sign, partnerid, prepayid, noncestr,tokenId, timestamp ;
	private String tradeno ;
	private long nonce;
	private String clientSig,clientSigType;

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
		JSONObject result= NBSJSONObjectInstrumentation.init(str);
		// The reply must have a Result object. optJSONObject returns null when it is absent, and
		// the has call that follows then throws NullPointerException.
		JSONObject jsRes=result.optJSONObject("Result");
		if (jsRes.has("package")) {
			setPackages(jsRes.getString("package"));
		}if (jsRes.has("tradeno")) {
			setTradeno(jsRes.getString("tradeno"));
		}if (jsRes.has("appid")) {
			setAppid(jsRes.getString("appid"));
		}if (jsRes.has("sign")) {
			setSign(jsRes.getString("sign"));
		}if (jsRes.has("partnerid")) {
			setPartnerid(jsRes.getString("partnerid"));
		}if (jsRes.has("prepayid")) {
			setPrepayid(jsRes.getString("prepayid"));
		}if (jsRes.has("noncestr")) {
			setNoncestr(jsRes.getString("noncestr"));
		}if (jsRes.has("timestamp")) {
			setTimestamp(jsRes.getString("timestamp"));
		}if (jsRes.has("tokenId")) {
			setTokenId(jsRes.getString("tokenId"));
		}if (jsRes.has("nonce")) {
			// nonce is the one field read as a number. getLong throws JSONException if the value
			// cannot be read as one, and it truncates a fractional value.
			setNonce(jsRes.getLong("nonce"));
		}if (jsRes.has("clientSig")) {
			// clientSig and clientSigType are read independently, so a reply may set one without
			// the other.
			setClientSig(jsRes.getString("clientSig"));
		}if (jsRes.has("clientSigType")) {
			setClientSigType(jsRes.getString("clientSigType"));
		}
	}

	public String getPackages() {
		return packages;
	}
	public void setPackages(String packages) {
		this.packages = packages;
	}




	public String getTradeno() {
		return tradeno;
	}

	public void setTradeno(String tradeno) {
		this.tradeno = tradeno;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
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


	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public long getNonce() {
		return nonce;
	}

	public void setNonce(long nonce) {
		this.nonce = nonce;
	}

	public String getClientSig() {
		return clientSig;
	}

	public void setClientSig(String clientSig) {
		this.clientSig = clientSig;
	}

	public String getClientSigType() {
		return clientSigType;
	}

	public void setClientSigType(String clientSigType) {
		this.clientSigType = clientSigType;
	}
}
