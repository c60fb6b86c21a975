/*
 * Parses the activity configuration reply into two image lists, banner and body, each read with
 * Gson from the matching key of the "Result" object. Each call to the JSON overload clears both
 * lists first, so a reply that lacks a key leaves that list empty rather than holding an earlier
 * result.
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
 * 活动数据（banner与body）
 * 
 */
public class ActiveResponse extends BusinessResponseBean {

	private List<ImageWebModel> banner = new ArrayList<ImageWebModel>();
	private List<ImageWebModel> body = new ArrayList<ImageWebModel>();

	

	@Override
	public void clearData() {

	}

	@Override
	public void handlerResponse(XmlPullParser parser)
			throws XmlPullParserException, IOException {
	}
	
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void handlerResponse(String jsonResp)
			throws IllegalArgumentException, IllegalAccessException,
			JSONException, IOException {
		
		// The lists are emptied in place and then replaced by new Gson-built lists, so a caller
		// still holding an old list reference sees it emptied but never refilled.
		banner.clear();
		body.clear();
		
		Gson gson = new Gson();
		try {
			JSONObject jObj = NBSJSONObjectInstrumentation.init(jsonResp);
			JSONObject resultObj = jObj.optJSONObject("Result");
			// The two keys are handled independently: if banner parses and body then throws a
			// JSONException, the catch below prints it and banner keeps its new content.
			if (resultObj.has("banner")) {
				String responseStr = resultObj.getString("banner");

				// The TypeToken keeps the generic element type, so Gson builds ImageWebModel
				// objects rather than generic maps.
				Type type = new TypeToken<ArrayList<ImageWebModel>>() {
				}.getType();
				banner = (List<ImageWebModel>) NBSGsonInstrumentation.fromJson(gson, responseStr, type);
			}
			
			if (resultObj.has("body")) {
				String responseStr = resultObj.getString("body");

				Type type = new TypeToken<ArrayList<ImageWebModel>>() {
				}.getType();
				body = (List<ImageWebModel>) NBSGsonInstrumentation.fromJson(gson, responseStr, type);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	public List<ImageWebModel> getBanner() {
		return banner;
	}

	public void setBanner(List<ImageWebModel> banner) {
		this.banner = banner;
	}

	public List<ImageWebModel> getBody() {
		return body;
	}

	public void setBody(List<ImageWebModel> body) {
		this.body = body;
	}

	
}
