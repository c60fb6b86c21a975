/*
 * Reads the outcome of an app activation reply by copying the code and message fields inside the
 * Result object into this bean.
 */
package com.talrilix.business;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AppActivateResponse extends BusinessResponseBean {

	private Integer code;

	private String message;

	@Override
	public void clearData() {
	}

	@Override
	public void handlerResponse(XmlPullParser parser) throws XmlPullParserException, IOException {
	}

	@Override
	public void handlerResponse(String json) throws IllegalArgumentException, IllegalAccessException, JSONException, IOException {

		JSONObject jo = NBSJSONObjectInstrumentation.init(json);
		// optJSONObject gives null when Result is absent or not an object, and then nothing is
		// set; code and message keep their earlier values, which are null on a fresh instance.
		jo = jo.optJSONObject("Result");

		if (jo != null) {
			if (jo.has("code")) {
				// A code that cannot be read as an int makes getInt throw JSONException, which
				// propagates out of this method.
				setCode(jo.getInt("code"));
			}
			if (jo.has("message")) {
				setMessage(jo.getString("message"));
			}
		}
	}

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
