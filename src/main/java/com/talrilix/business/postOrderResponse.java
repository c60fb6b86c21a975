/*
 * Takes the appointment and distribute order ids out of the reply's "Result" object. The XML
 * handler and clearData are empty.
 */
package com.talrilix.business;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class postOrderResponse extends BusinessResponseBean {
	/**
	 * Both ids stay null until handlerResponse has read them.
	 */
	private String AppointmentOrderId;

	private String DistributeOrderId;

	public String getAppointmentOrderId() {
		return AppointmentOrderId;
	}

	public void setAppointmentOrderId(String appointmentOrderId) {
		AppointmentOrderId = appointmentOrderId;
	}

	public String getDistributeOrderId() {
		return DistributeOrderId;
	}

	public void setDistributeOrderId(String distributeOrderId) {
		DistributeOrderId = distributeOrderId;
	}

	@Override
	public void handlerResponse(String data) throws JSONException, IOException,
			IllegalArgumentException, IllegalAccessException {
		// Both keys are required. A missing "Result" or "AppointmentOrderId" throws JSONException
		// before anything is set, while a missing "DistributeOrderId" throws after the first id
		// has been stored.
		JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data)
				.getJSONObject("Result");
		setAppointmentOrderId(jsonObject.getString("AppointmentOrderId"));
		setDistributeOrderId(jsonObject.getString("DistributeOrderId"));
	}

	@Override
	public void handlerResponse(XmlPullParser parser)
			throws XmlPullParserException, IOException {

	}

	@Override
	public void clearData() {

	}
}
