/*
 * Parses the price rule reply into city fields and a list of PriceRuleModel. This parser checks
 * for each key before reading it, so absent keys leave their fields unchanged. The parser never
 * fills driverType, which changes only through its setter.
 */
package com.talrilix.business;

import com.talrilix.business.model.PriceRuleModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PriceRuleResponse extends BusinessResponseBean{

	private String cityId ;
	private Integer driverType;
	private String cityName;
	private String cityPinyin;
	
	private List<PriceRuleModel> priceRuleModels = new ArrayList<PriceRuleModel>();

	@Override
	public void handlerResponse(XmlPullParser xmlPullParser)
			throws XmlPullParserException, IOException {

	}

	@Override
	public void handlerResponse(String source)
			throws IllegalArgumentException, IllegalAccessException,
			JSONException, IOException {
		
		// optJSONObject returns null when Result is missing or is not an object, so that case
		// leaves everything unset instead of throwing. Malformed source still throws from the
		// JSONObject constructor.
		JSONObject jResult= new JSONObject(source).optJSONObject("Result");
		if(jResult!=null){
			if(jResult.has("cityId"))
				setCityId(jResult.getString("cityId"));
			if(jResult.has("cityName"))
				setCityName(jResult.getString("cityName"));
			if(jResult.has("cityPinyin"))
				setCityPinyin(jResult.getString("cityPinyin"));
			if(jResult.has("cityPriceDetailRuleRsp")){
				Gson gson = new Gson();
				// optString yields the JSON text of the value, which Gson then parses again.
				String jsonStr = jResult.optString("cityPriceDetailRuleRsp");
				// The TypeToken keeps the element type that erasure would drop, so Gson builds
				// PriceRuleModel objects rather than maps.
				Type type = new TypeToken<ArrayList<PriceRuleModel>>(){}.getType();
				ArrayList<PriceRuleModel> lstRsp = gson.fromJson(jsonStr, type);
				// Replaces the whole list rather than appending to it.
				setPriceRuleModels(lstRsp);
			}
			
		}
	}

	@Override
	public void clearData() {

	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityPinyin() {
		return cityPinyin;
	}

	public void setCityPinyin(String cityPinyin) {
		this.cityPinyin = cityPinyin;
	}

	public List<PriceRuleModel> getPriceRuleModels() {
		return priceRuleModels;
	}

	public void setPriceRuleModels(List<PriceRuleModel> priceRuleModels) {
		this.priceRuleModels = priceRuleModels;
	}

	public Integer getDriverType() {
		return driverType;
	}

	public void setDriverType(Integer driverType) {
		this.driverType = driverType;
	}
	
}
