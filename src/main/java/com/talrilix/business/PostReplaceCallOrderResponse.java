/*
 * Reads the reply to a multiple-order creation. handlerResponse(String) walks Result.Orderlist,
 * maps each entry to ResponseModel with Gson and keeps only its OrderId in OrderIdList. The XML
 * handler and clearData do nothing.
 */
package com.talrilix.business;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PostReplaceCallOrderResponse extends BusinessResponseBean {

	private  ArrayList<String> OrderIdList = new ArrayList<String>();
	
	public ArrayList<String> getOrderIdList() {
		return OrderIdList;
	}


	public void setOrderIdList(ArrayList<String> orderIdList) {
		OrderIdList = orderIdList;
	}


	@Override
	public void handlerResponse(XmlPullParser xmlPullParser)
			throws XmlPullParserException, IOException {

	}

	/**
	 * getJSONObject and getJSONArray throw JSONException when Result or Orderlist is missing. Each
	 * call appends to the existing list, so parsing two replies keeps the ids from both. Example:
	 * two entries yield two ids, in array order.
	 */
	@Override
	public void handlerResponse(String source) throws JSONException,
			IOException, IllegalArgumentException, IllegalAccessException {

		ResponseModel responseInfo;
		
		JSONObject jResult = new JSONObject(source);
		JSONArray jInfo = jResult.getJSONObject("Result").getJSONArray(
				"Orderlist");
		JSONObject o;
		
		Gson gson = new Gson();

		for (int i = 0; i < jInfo.length(); i++) {
			o = jInfo.getJSONObject(i);
			responseInfo = gson.fromJson(o.toString(),
					ResponseModel.class);
			OrderIdList.add(responseInfo.getOrderId());

		}
	}

	@Override
	public void clearData() {

	}
	
	/**
	 * The field OrderId matches the JSON key exactly because Gson maps keys by field name, capital
	 * letter included.
	 */
	public class ResponseModel
	{
		private String OrderId;

		public String getOrderId() {
			return OrderId;
		}

		public void setOrderId(String OrderId) {
			this.OrderId = OrderId;
		}
	}
}
