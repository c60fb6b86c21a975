/*
 * Reads the reward configuration reply. After parsing, the "Result" value is taken as text and
 * parsed again. The estimate array and the cityId, rewardSwitch, bookingHallSwitch and
 * genCallSwitch values are then copied when present. Without a "Result" key nothing on the
 * instance changes.
 */
package com.talrilix.business;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RewardAmountResponse extends BusinessResponseBean{
	private String cityId;
	/**
	 * The switch fields are Integer rather than int, so they stay null until a reply carries them.
	 */
	private Integer rewardSwitch;
	private Integer bookingHallSwitch;
	private List<Integer> rewardAmounts=new ArrayList<Integer>();
	private Integer genCallSwitch;
	@Override
	public void handlerResponse(XmlPullParser xml) throws XmlPullParserException,IOException {}

	@Override
	public void handlerResponse(String jsonString)
			throws IllegalArgumentException, IllegalAccessException,
			JSONException, IOException {
		JSONObject jsonObject = null;
		jsonObject = NBSJSONObjectInstrumentation.init(jsonString);
		if (jsonObject.has("Result")) {
			jsonObject=NBSJSONObjectInstrumentation.init(jsonObject.getString("Result"));
			// Skips the array when the key is absent or holds the text "null" or an empty string;
			// in those cases the previous amounts are kept.
			if (jsonObject.has("estimateAmountArr")&&!jsonObject.getString("estimateAmountArr").equals("null")&&!jsonObject.getString("estimateAmountArr").equals("")) {
				JSONArray jsonArray=jsonObject.getJSONArray("estimateAmountArr");
				// The list is cleared only once a usable array is found, then refilled in order,
				// so [5,10,20] yields 5, 10, 20. A non-numeric element throws partway through and
				// leaves the list partly filled.
				rewardAmounts.clear();
				for (int i = 0; i < jsonArray.length(); i++) {
					rewardAmounts.add(jsonArray.getInt(i));
				}
			}
			if (jsonObject.has("cityId")) {
				this.setCityId(jsonObject.getString("cityId"));
			}
			// Each value is set only when its key exists, so an omitted key keeps the earlier
			// value.
			if (jsonObject.has("rewardSwitch")) {
				this.setRewardSwitch(jsonObject.getInt("rewardSwitch"));
			}
			if (jsonObject.has("bookingHallSwitch")) {
				this.setBookingHallSwitch(jsonObject.getInt("bookingHallSwitch"));
			}
			if (jsonObject.has("genCallSwitch")) {
				this.setGenCallSwitch(jsonObject.getInt("genCallSwitch"));
			}
		}
	}

	@Override
	public void clearData() {}
	
	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public Integer getRewardSwitch() {
		return rewardSwitch;
	}

	public void setRewardSwitch(Integer rewardSwitch) {
		this.rewardSwitch = rewardSwitch;
	}

	public Integer getBookingHallSwitch() {
		return bookingHallSwitch;
	}

	public void setBookingHallSwitch(Integer bookingHallSwitch) {
		this.bookingHallSwitch = bookingHallSwitch;
	}

	public List<Integer> getRewardAmounts() {
		return rewardAmounts;
	}

	public void setRewardAmounts(List<Integer> rewardAmounts) {
		this.rewardAmounts = rewardAmounts;
	}

	public Integer getGenCallSwitch() {
		return genCallSwitch;
	}

	public void setGenCallSwitch(Integer genCallSwitch) {
		this.genCallSwitch = genCallSwitch;
	}
}
