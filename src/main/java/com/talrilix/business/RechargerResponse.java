/*
 * Parses the activity recharge reply. The "Result" object supplies remark, activityId,
 * isDisOtherMoney and an "arrList" array that Gson maps to a list of RechargerModel. Unlike the
 * optional lookups in the other responses, every key here is required.
 */
package com.talrilix.business;

import com.talrilix.business.model.RechargerModel;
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

public class RechargerResponse extends BusinessResponseBean{
	private List<RechargerModel> cModels=new ArrayList<RechargerModel>();
	/**
	 * 是否有其他面额
	 */
	private boolean isDisOtherMoney;
	
	public boolean isDisOtherMoney() {
		return isDisOtherMoney;
	}

	public void setDisOtherMoney(boolean isDisOtherMoney) {
		this.isDisOtherMoney = isDisOtherMoney;
	}

	/**
	 * 备注
	 */
	private String remark;
	
	private int activityId;
	
	
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getActivityId() {
		return activityId;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public List<RechargerModel> getcModels() {
		return cModels;
	}

	public void setcModels(List<RechargerModel> cModels) {
		this.cModels = cModels;
	}

	@Override
	public void handlerResponse(XmlPullParser xml) throws XmlPullParserException, IOException {}

	@Override
	public void handlerResponse(String jsonString)
			throws IllegalArgumentException, IllegalAccessException,
			JSONException, IOException {
		// Empties the current list object before it is replaced, so a list handed out earlier by
		// getcModels is also left empty.
		cModels.clear();
		JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonString);
		// getJSONObject, getString, getInt and getBoolean throw JSONException when a key is
		// missing or has the wrong type, leaving the fields set so far updated and the rest
		// untouched.
		jsonObject = jsonObject.getJSONObject("Result");
		this.setRemark(jsonObject.getString("remark"));
		this.setActivityId(jsonObject.getInt("activityId"));
		this.setDisOtherMoney(jsonObject.getBoolean("isDisOtherMoney"));
		Gson gson=new Gson();
		 String jsonArray = jsonObject.getString("arrList");
		// The anonymous TypeToken subclass keeps the generic element type that erasure would drop,
		// so Gson builds RechargerModel items rather than generic maps.
		Type type = new TypeToken<ArrayList<RechargerModel>>(){}.getType();
		cModels = (List<RechargerModel>) NBSGsonInstrumentation.fromJson(gson, jsonArray, type);
		this.setcModels(cModels);
	}

	@Override
	public void clearData() {}

}
