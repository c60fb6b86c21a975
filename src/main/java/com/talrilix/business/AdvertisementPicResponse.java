/*
 * Turns a JSON reply into a list of AdvertisementPicModel entries. handlerResponse clears Model,
 * takes the Result value as text and asks Gson to rebuild it as a typed list, which becomes the
 * new Model.
 */
package com.talrilix.business;

import com.talrilix.business.model.AdvertisementPicModel;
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

public class AdvertisementPicResponse extends BusinessResponseBean {

	/**
	 * Initialised empty, so getModel() gives an empty list, not null, until the first reply is
	 * parsed.
	 */
	private List<AdvertisementPicModel> Model = new ArrayList<AdvertisementPicModel>();

	public List<AdvertisementPicModel> getModel() {
		return Model;
	}

	public void setModel(List<AdvertisementPicModel> model) {
		Model = model;
	}

	@Override
	public void clearData() {
	}

	@Override
	public void handlerResponse(XmlPullParser parser) throws XmlPullParserException, IOException {
	}

	@Override
	public void handlerResponse(String json) throws JSONException, IOException, IllegalArgumentException, IllegalAccessException {
		// Clearing before parsing means a missing Result leaves an empty list: the JSONException
		// from getString is caught and printed, and no assignment follows.
		Model.clear();
		JSONObject jo = NBSJSONObjectInstrumentation.init(json);
		Gson gson = new Gson();
		try {

			String result = jo.getString("Result");
			// Without this TypeToken the element type would be erased, and Gson would fill the
			// list with maps instead of AdvertisementPicModel objects.
			Type listType = new TypeToken<ArrayList<AdvertisementPicModel>>() {
			}.getType();
			Model = NBSGsonInstrumentation.fromJson(gson, result,listType);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		setModel(Model);
	}

}
