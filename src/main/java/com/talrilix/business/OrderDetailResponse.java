/*
 * Parses the detail reply for one order. handlerResponse takes the Result object and maps its
 * OrderListClientDetailResponseEn member to a detail object with Gson. It then appends each
 * element of the OrderList array to list, and only after that sets OrderDetail. The XML overload
 * and clearData have empty bodies. The static saveFile writes text to a fixed file on external
 * storage and has no part in the parsing.
 */
package com.talrilix.business;

import android.util.Log;

import com.talrilix.business.model.OrderList;
import com.talrilix.business.model.OrderListClientDetailResponseEn;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OrderDetailResponse extends BusinessResponseBean {

	private OrderListClientDetailResponseEn OrderDetail;
	/**
	 * handlerResponse appends to this list, so a second call on the same instance adds to the
	 * earlier entries.
	 */
	private List<OrderList> list = new ArrayList<OrderList>();

	public OrderDetailResponse() {
		super();
		this.setCached(false);
	}

	public OrderListClientDetailResponseEn getOrderDetail() {
		return OrderDetail;
	}

	public void setOrderDetail(OrderListClientDetailResponseEn orderDetail) {
		OrderDetail = orderDetail;
	}

	public List<OrderList> getList() {
		return list;
	}

	public void setList(List<OrderList> list) {
		this.list = list;
	}

	@Override
	public void clearData() {

	}

	@Override
	public void handlerResponse(String json) throws IllegalArgumentException,
			IllegalAccessException, JSONException, IOException {
		// Logs the raw reply text at debug level.
		Log.d("response", "test_excuse_time:orderdetailjson  " + json);
		OrderListClientDetailResponseEn en;
		// Result must be a JSON object, otherwise JSONException is thrown before any field is set.
		JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json)
				.getJSONObject("Result");

		String test = NBSJSONObjectInstrumentation
				.toString(jsonObject
						.getJSONObject("OrderListClientDetailResponseEn"));
		Gson gs = new Gson();
		en = NBSGsonInstrumentation.fromJson(gs, test,
				OrderListClientDetailResponseEn.class);

		// If OrderList is missing, this throws after the detail object was parsed, and OrderDetail
		// stays unset because setOrderDetail runs last.
		JSONArray array = jsonObject.getJSONArray("OrderList");
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			String testdata = NBSJSONObjectInstrumentation.toString(obj);
			OrderList cm = NBSGsonInstrumentation.fromJson(gs, testdata,
					OrderList.class);
			list.add(cm);
		}
		// Set only after every OrderList entry was added.
		setOrderDetail(en);

	}

	@Override
	public void handlerResponse(XmlPullParser xml)
			throws XmlPullParserException, IOException {

	}

	/**
	 * Writes the given text to /sdcard/test/file.txt, creating the folder and file if needed.
	 */
	public static void saveFile(String msg) {
		FileOutputStream fos = null;
		try {
			File dir = new File("/sdcard/test/");
			File file = new File("/sdcard/test/" + "file.txt");
			if (!dir.exists()) {
				Log.d("TestFile",
						"Create the path:" + "/sdcard/test/");
				// mkdir makes only the last folder, so the /sdcard parent must already exist.
				dir.mkdir();
			}
			if (!file.exists()) {
				Log.d("TestFile",
						"Create the file:" + "file.txt");
				file.createNewFile();
			}
			// Opened without append, so each call replaces whatever the file held before.
			fos = new FileOutputStream(file);
			try {
				// Bytes use the platform default charset, and the inner finally closes the stream
				// even when the write throws.
				fos.write(msg.getBytes());
			} finally {
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
