/*
 * Parses the recharge list reply into PayModel entries. handlerResponse walks Result.OrderList,
 * maps each object with Gson and appends it to mList, then sets maxCount from Result.OrderCount.
 * The XML overload and clearData have empty bodies.
 */
package com.talrilix.business;

import com.talrilix.business.model.PayModel;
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

public class MyPayResponse extends BusinessResponseBean{

	private int maxCount;
	
	public int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	/**
	 * Each handlerResponse call adds to this list instead of replacing it.
	 */
	private List<PayModel> mList = new ArrayList<PayModel>();
	
	
	
	public MyPayResponse() {
		super();
		this.setCached(false);
	}

	public List<PayModel> getmList() {
		return mList;
	}

	public void setmList(List<PayModel> mList) {
		this.mList = mList;
	}

	@Override
	public void clearData() {

	}

	@Override
	public void handlerResponse(String json) throws IllegalArgumentException,
			IllegalAccessException, JSONException, IOException {
		// The recharge records are read from the same Result.OrderList and Result.OrderCount keys
		// that the order list reply uses.
		JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
		JSONArray array = jsonObject.getJSONObject("Result").getJSONArray("OrderList");
		Gson gs=new Gson();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			// Each element is turned back into text and parsed by Gson into a PayModel, and Gson
			// ignores JSON keys that have no matching field.
			String testdata = NBSJSONObjectInstrumentation.toString(obj);
			PayModel cm =NBSGsonInstrumentation.fromJson(gs,testdata,PayModel.class);
			
			mList.add(cm);
		}
		setMaxCount(jsonObject.getJSONObject("Result").getInt("OrderCount"));

	}
	@Override
	public void handlerResponse(XmlPullParser xml)
			throws XmlPullParserException, IOException {

	}

}
