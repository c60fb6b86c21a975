/*
 * Parses the city price reply. handlerResponse(String) takes Result.CityPrice for CityName and
 * Remark. It maps each Result.CityPriceList entry to a CityPriceModel and copies StartMileage from
 * the first entry. The XML handler and clearData do nothing.
 */
package com.talrilix.business;

import com.talrilix.business.model.CityPriceModel;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PriceResponse extends BusinessResponseBean{
	
	private List<CityPriceModel> cityPriceModelList = new ArrayList<CityPriceModel>();
	
	private String CityName = "";
	
	private String StartMileage;
	
	private String Remark;

	@Override
	public void handlerResponse(XmlPullParser xmlPullParser)
			throws XmlPullParserException, IOException {
		
	}

	public List<CityPriceModel> getCityPriceModelList() {
		return cityPriceModelList;
	}

	public void setCityPriceModelList(List<CityPriceModel> cityPriceModelList) {
		this.cityPriceModelList = cityPriceModelList;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}
	
	public String getStartMileage() {
		return StartMileage;
	}

	public void setStartMileage(String startMileage) {
		StartMileage = startMileage;
	}
	
	
	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	@Override
	public void handlerResponse(String source) throws JSONException,
			IOException, IllegalArgumentException, IllegalAccessException {
		
		CityPriceModel cityPriceModel;
		 
		// A missing Result, CityPrice, CityName, Remark or CityPriceList makes the get calls throw
		// JSONException, and fields later in this method are then left unset.
		JSONObject jResult= new JSONObject(source).getJSONObject("Result");
		
		JSONObject price = jResult.getJSONObject("CityPrice");
		
		setCityName(price.getString("CityName"));
		setRemark(price.getString("Remark"));
		
		JSONArray jInfo = jResult.getJSONArray("CityPriceList");
		Object o;
		//解析json数据
		Gson gson= new Gson();
	
		// Entries are appended to the existing list, so a second parse keeps the items from the
		// first.
		for (int i = 0; i < jInfo.length(); i++) {
			o = jInfo.get(i);
			cityPriceModel = gson.fromJson(o.toString(), CityPriceModel.class);
			cityPriceModelList.add(cityPriceModel);	
			
		}
		
		// With an empty list, StartMileage keeps its previous value, which is null on a fresh
		// object. Example: entries A and B take StartMileage from A only.
		if(cityPriceModelList.size()>0){
			setStartMileage(cityPriceModelList.get(0).getStartMileage());
		}
		

	}

	@Override
	public void clearData() {
		
	}
}
