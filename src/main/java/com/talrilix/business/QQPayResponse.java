/*
 * Reads a payment reply from JSON. The text is parsed, its "Result" object is looked up, and
 * tokenId, orderId, nonce, clientSig and clientSigType are each copied into a field through its
 * setter. The XML handler and clearData have empty bodies, so fields stay on the instance until a
 * later JSON parse overwrites them.
 */
package com.talrilix.business;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QQPayResponse extends BusinessResponseBean{
	/**
	 * 服务端返回的tokenId
	 */
	private String tokenId;

	/**
	 * 服务端返回的订单号
	 */
	private String orderId;

	/**
	 * 服务端返回的随机字符串
	 */
	private String nonce;

	/**
	 * 服务端返回的签名
	 */
	private String clientSig;

	/**
	 * 服务端返回的签名类型
	 */
	private String clientSigType;

	@Override
	public void handlerResponse(XmlPullParser xml) throws XmlPullParserException, IOException {
	}

	@Override
	public void handlerResponse(String jsonString) throws IllegalArgumentException, IllegalAccessException, JSONException, IOException {
		JSONObject jsonObject=null;
		jsonObject = NBSJSONObjectInstrumentation.init(jsonString);
		// optJSONObject yields null when "Result" is absent or is not an object, and the next
		// check turns that case into a silent no-op rather than an exception.
		jsonObject = jsonObject.optJSONObject("Result");
		if (jsonObject!=null) {
			// Each key is copied only when present, so a reply that omits one leaves that field
			// with its earlier value, which is null on a fresh instance.
			if (jsonObject.has("tokenId")) {
				this.setTokenId(jsonObject.getString("tokenId"));
			}
			if (jsonObject.has("orderId")) {
				this.setOrderId(jsonObject.getString("orderId"));
			}
			if (jsonObject.has("nonce")) {
				this.setNonce(jsonObject.getString("nonce"));
			}
			if (jsonObject.has("clientSig")) {
				this.setClientSig(jsonObject.getString("clientSig"));
			}
			if (jsonObject.has("clientSigType")) {
				this.setClientSigType(jsonObject.getString("clientSigType"));
			}
		}
	}

	@Override
	public void clearData() {
	}

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getNonce() {
		return nonce;
	}

	public void setNonce(String nonce) {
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
