/*
 * Parses the nearby-driver reply. It first reads an optional "Function" object, where key "1" sets
 * the reward flag. It then converts each element of Result.OrderList into a DriverSimpleInfoModel
 * with Gson and fills the list that getDrvModels exposes. The constructor turns caching off, so
 * each request goes to the network.
 */
package com.talrilix.business;

import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DrvResponse extends BusinessResponseBean {

	private boolean isRewards;

	/**
	 * Starts as an empty list, and handlerResponse refills it in place. A list passed to
	 * setDrvModels is cleared and reused by the next parse.
	 */
	private List<DriverSimpleInfoModel> drvModels = new ArrayList<DriverSimpleInfoModel>();

	public List<DriverSimpleInfoModel> getDrvModels() {
		return drvModels;
	}

	public void setDrvModels(List<DriverSimpleInfoModel> drvModels) {
		this.drvModels = drvModels;
	}

	/**
	 * 是否有打赏数据
	 * 
	 * @return
	 */
	public boolean isRewards() {
		return isRewards;
	}

	public void setRewards(boolean isRewards) {
		this.isRewards = isRewards;
	}

	public DrvResponse() {
		setCached(false); // 不缓存，每次请求都会访问网络
	}

	@Override
	public void clearData() {

	}

	@Override
	public void handlerResponse(XmlPullParser parser)
			throws XmlPullParserException, IOException {

	}

	@Override
	public void handlerResponse(String string) throws JSONException,
			IOException, IllegalArgumentException, IllegalAccessException {
		// Clearing first makes each parse replace the earlier results. If parsing then fails at
		// Result or OrderList, the list stays empty.
		drvModels.clear();

		// Each init call parses the whole string again, so the reply is parsed several times in
		// this method.
		if(NBSJSONObjectInstrumentation.init(string).has("Function")) {
			JSONObject functionJsonObject = NBSJSONObjectInstrumentation.init(string).getJSONObject("Function");

			// The flag changes only when key "1" is present. Otherwise it keeps the value from an
			// earlier parse.
			if(functionJsonObject.has("1")) {
				setRewards(functionJsonObject.getBoolean("1"));
			}
		}

		DriverSimpleInfoModel drvModel;

		// Result and OrderList are required: getJSONObject and getJSONArray throw JSONException
		// when either is missing. An empty OrderList leaves the list empty.
		JSONArray jsonArray = NBSJSONObjectInstrumentation.init(string).getJSONObject("Result").getJSONArray("OrderList");

		Gson gson = new Gson();

		for (int i = 0; i < jsonArray.length(); i++) {
			String jsonObject="";
			if(!(jsonArray.getJSONObject(i) instanceof JSONObject)) {
				jsonObject=jsonArray.getJSONObject(i).toString();
			}else {
				// Each element is turned back into JSON text so that Gson can map it onto
				// DriverSimpleInfoModel. getJSONObject throws if an element is not an object.
				jsonObject=NBSJSONObjectInstrumentation.toString(jsonArray.getJSONObject(i));
			}
			drvModel = NBSGsonInstrumentation.fromJson(gson, jsonObject, DriverSimpleInfoModel.class);
			drvModels.add(drvModel);
		}
	}

}
