/*
 * Reads three URLs from the reply's "Result" object into callProtocolUrl, businessUrl and
 * shareUrl. Every key is required, and the XML handler and clearData are empty.
 */
package com.talrilix.business;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class getUrlResponse extends BusinessResponseBean {

	private String callProtocolUrl;

	private String businessUrl;

	private String shareUrl;

	public getUrlResponse() {
		super();

	}

	public String getCallProtocolUrl() {
		return callProtocolUrl;
	}

	public void setCallProtocolUrl(String callProtocolUrl) {
		this.callProtocolUrl = callProtocolUrl;
	}

	public String getBusinessUrl() {
		return businessUrl;
	}

	public void setBusinessUrl(String businessUrl) {
		this.businessUrl = businessUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	@Override
	public void handlerResponse(XmlPullParser parser)
			throws XmlPullParserException, IOException {
	}

	@Override
	public void clearData() {

	}

	@Override
	public void handlerResponse(String data) throws IllegalArgumentException,
			IllegalAccessException, JSONException, IOException {
		// getJSONObject throws JSONException if "Result" is missing, and each getString throws if
		// its key is absent. Because the setters run in order, a reply missing only "shareUrl"
		// still updates the first two fields before the exception.
		JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data)
				.getJSONObject("Result");
		setCallProtocolUrl(jsonObject.getString("callProtocolUrl"));
		setBusinessUrl(jsonObject.getString("businessUrl"));
		setShareUrl(jsonObject.getString("shareUrl"));
	}
}
