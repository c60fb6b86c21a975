/*
 * Parses the multi-order detail reply. handlerResponse reads Resultlist, parses it as a JSON
 * array, and builds an OrderMulteDetaillist for each element from the entries of that element's
 * OrderMulteDetaillist array. For each entry, the OrderList text becomes a list of OrderList
 * through Gson and the OrderListClientDetailResponseEn text becomes one detail object. The
 * finished list replaces omlist through setOmlist, so repeated calls do not accumulate.
 */
package com.talrilix.business;

import com.talrilix.business.model.OrderList;
import com.talrilix.business.model.OrderListClientDetailResponseEn;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OrderDetailMuliteResponse extends BusinessResponseBean implements
		Serializable {

	/**
	 * Replaced as a whole at the end of handlerResponse, so it keeps its prior value if parsing
	 * throws.
	 */
	private List<OrderMulteDetaillist> omlist = new ArrayList<OrderMulteDetaillist>();

	public OrderDetailMuliteResponse() {
		super();
		this.setCached(false);
	}

	public List<OrderMulteDetaillist> getOmlist() {
		return omlist;
	}

	public void setOmlist(List<OrderMulteDetaillist> omlist) {
		this.omlist = omlist;
	}

	/**
	 * Pairs one parsed OrderList list with its OrderListClientDetailResponseEn and is Serializable
	 * like the outer class.
	 */
	public class OrderMulteDetaillist implements Serializable {

		private List<OrderList> list;

		public List<OrderList> getList() {
			return list;
		}

		public void setList(List<OrderList> list) {
			this.list = list;
		}

		private OrderListClientDetailResponseEn OrderDetail;

		public OrderListClientDetailResponseEn getOrderDetail() {
			return OrderDetail;
		}

		public void setOrderDetail(OrderListClientDetailResponseEn orderDetail) {
			OrderDetail = orderDetail;
		}
	}

	@Override
	public void handlerResponse(XmlPullParser xml)
			throws XmlPullParserException, IOException {

	}

	@Override
	public void handlerResponse(String json) throws IllegalArgumentException,
			IllegalAccessException, JSONException, IOException {
		NBSJSONObjectInstrumentation.init(json).getString("Resultlist");
		try {
			// getString gives the text of Resultlist whether it holds an array or a string, and
			// that text is parsed again as an array below.
			String jsonResultlist = NBSJSONObjectInstrumentation.init(json)
					.getString("Resultlist");
			Gson gson = new Gson();
			ArrayList<OrderMulteDetaillist> ordermlist = new ArrayList<OrderMulteDetaillist>();
			JSONArray jArray = NBSJSONArrayInstrumentation.init(jsonResultlist);
			for (int i = 0; i < jArray.length(); i++) {
				OrderMulteDetaillist om = new OrderMulteDetaillist();
				JSONObject jb = jArray.getJSONObject(i);
				// A missing OrderMulteDetaillist array throws JSONException, which the catch below
				// prints and rethrows.
				JSONArray jaray = jb.getJSONArray("OrderMulteDetaillist");
				for (int j = 0; j < jaray.length(); j++) {

					JSONObject job = jaray.getJSONObject(j);

					// optString returns an empty string instead of throwing when OrderList is
					// absent.
					String datalist = job.optString("OrderList");

					// The anonymous TypeToken keeps the generic element type, so Gson builds
					// OrderList objects rather than maps.
					Type listType = new TypeToken<ArrayList<OrderList>>() {
					}.getType();

					ArrayList<OrderList> obj = (ArrayList<OrderList>) NBSGsonInstrumentation
							.fromJson(gson, datalist, listType);

					String detaildate = job
							.optString("OrderListClientDetailResponseEn");
					Type listType1 = new TypeToken<OrderListClientDetailResponseEn>() {
					}.getType();

					OrderListClientDetailResponseEn obj1 = (OrderListClientDetailResponseEn) NBSGsonInstrumentation
							.fromJson(gson, detaildate, listType1);

					om.setOrderDetail(obj1);
					om.setList(obj);
				}

				ordermlist.add(om);

			}
			setOmlist(ordermlist);

		} catch (JSONException e) {
			e.printStackTrace();
			throw e;
		}

	}

	@Override
	public void clearData() {

	}

}
