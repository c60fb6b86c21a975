/*
 * Turns the advertisement configuration reply into a list of ImageWebModel by reading the whole
 * "Result" value as a JSON array with Gson.
 */
package com.talrilix.business;

import com.talrilix.business.model.ImageWebModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 广告接口
 */
public class AdvertisementBellResponse extends BusinessResponseBean {

	private List<ImageWebModel> Model= new ArrayList<ImageWebModel>();

	public List<ImageWebModel> getModel() {
		return Model;
	}

	public void setModel(List<ImageWebModel> model) {
		Model = model;
	}

	@Override
	public void clearData() {

	}

	@Override
	public void handlerResponse(XmlPullParser parser)
			throws XmlPullParserException, IOException {

	}

	@Override
	public void handlerResponse(String jsonResp) throws JSONException,
			IOException, IllegalArgumentException, IllegalAccessException {
		// Emptied first, so a reply whose "Result" is missing or unreadable ends with an empty
		// list. Building the top-level object sits outside the try, so a JSONException there
		// reaches the caller.
		Model.clear();
		JSONObject jsonObj = NBSJSONObjectInstrumentation.init(jsonResp);
		Gson gson = new Gson();

		try {
			String resultStr = jsonObj.getString("Result");
			Type type = new TypeToken<ArrayList<ImageWebModel>>() {
			}.getType();
			// Replaces the list object, so a reference taken from getModel() before this call does
			// not see the new items.
			Model = (List<ImageWebModel>) NBSGsonInstrumentation.fromJson(gson, resultStr,
							type);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}


}
