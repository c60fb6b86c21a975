/*
 * Reads the price-estimate reply. handlerResponse parses the JSON text, takes the "Result" object
 * and copies each numeric price field it finds into a double that has a getter. Keys absent from
 * Result, or an absent Result, leave the matching fields at their earlier values, which are 0.0 on
 * a fresh bean.
 */
package com.talrilix.business;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CalculatePriceResponse extends BusinessResponseBean {
	/**
	 * The amount to pay; the other five doubles hold the breakdown under the same JSON key names.
	 */
	private double payMoney;

	private double startingMoney;
	private double startMileage;
	private double mileageMoney;
	private double mileages;
	private double discountMoney;


	public double getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}


	@Override
	public void clearData() {


	}


	@Override
	public void handlerResponse(String json) throws IllegalArgumentException,
			IllegalAccessException, JSONException, IOException {

		JSONObject rootResponse = NBSJSONObjectInstrumentation.init(json);
		// optJSONObject returns null instead of throwing when "Result" is absent or not an object,
		// and the check below then turns the call into a no-op.
		JSONObject jData = rootResponse.optJSONObject("Result");
		if (jData != null) {
			// Each has check keeps an absent key from overwriting an earlier value; getDouble
			// still throws JSONException if a present value cannot be read as a number, for
			// example "abc".
			if (jData.has("payMoney")) {
				setPayMoney(jData.getDouble("payMoney"));
			}
			if (jData.has("startingMoney")) {
				setStartingMoney(jData.getDouble("startingMoney"));
			}

			if (jData.has("startMileage")) {
				setStartMileage(jData.getDouble("startMileage"));
			}
			if (jData.has("mileageMoney")) {
				setMileageMoney(jData.getDouble("mileageMoney"));
			}
			if (jData.has("mileages")) {
				setMileages(jData.getDouble("mileages"));
			}
			if (jData.has("discountMoney")) {
				setDiscountMoney(jData.getDouble("discountMoney"));
			}
		}

	}

	@Override
	public void handlerResponse(XmlPullParser xpp) throws XmlPullParserException,
			IOException {

	}

	public double getStartingMoney() {
		return startingMoney;
	}

	public void setStartingMoney(double startingMoney) {
		this.startingMoney = startingMoney;
	}

	public double getStartMileage() {
		return startMileage;
	}

	public void setStartMileage(double startMileage) {
		this.startMileage = startMileage;
	}

	public double getMileageMoney() {
		return mileageMoney;
	}

	public void setMileageMoney(double mileageMoney) {
		this.mileageMoney = mileageMoney;
	}

	public double getMileages() {
		return mileages;
	}

	public void setMileages(double mileages) {
		this.mileages = mileages;
	}

	public double getDiscountMoney() {
		return discountMoney;
	}

	public void setDiscountMoney(double discountMoney) {
		this.discountMoney = discountMoney;
	}
}
