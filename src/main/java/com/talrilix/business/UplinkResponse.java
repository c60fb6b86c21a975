/*
 * Parses the uplink reply into three strings, Mobile, Telecom and Unicom, taken from the Result
 * object of the JSON text.
 */
package com.talrilix.business;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UplinkResponse extends BusinessResponseBean {

	private String Mobile;
	private String Telecom;
	private String Unicom;

	public String getTelecom() {
		return Telecom;
	}

	public void setTelecom(String telecom) {
		Telecom = telecom;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getUnicom() {
		return Unicom;
	}

	public void setUnicom(String unicom) {
		Unicom = unicom;
	}

	@Override
	public void handlerResponse(String response)
			throws IllegalArgumentException, IllegalAccessException,
			JSONException, IOException {

		JSONObject object = NBSJSONObjectInstrumentation.init(response);
		// getJSONObject and getString throw JSONException when Result or a key is missing. Fields
		// are set one at a time, so if Telecom is absent, Mobile already holds the new value while
		// Telecom and Unicom keep their old ones.
		JSONObject data=object.getJSONObject("Result");
		this.setMobile(data.getString("Mobile"));
		this.setTelecom(data.getString("Telecom"));
		this.setUnicom(data.getString("Unicom"));

	}

	@Override
	public void handlerResponse(XmlPullParser pullParser)
			throws XmlPullParserException, IOException {

	}

	@Override
	public void clearData() {

	}

}
