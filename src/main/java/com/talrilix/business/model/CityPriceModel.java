/*
 * Holds one city pricing entry as strings: an id, start and end times, a start mileage, a start
 * price and a remark.
 */
package com.talrilix.business.model;

public class CityPriceModel {
	
	/**
	 * Every value, including times, mileage and price, is a String, so callers must parse before
	 * comparing or computing; nothing here checks that StartTime precedes EndTime or that the
	 * numbers are valid.
	 */
	private String CityPriceId;
	private String StartTime;
	private String EndTime;
	private String StartMileage;
	private String StartPrice;
	private String Remark;
	public String getCityPriceId() {
		return CityPriceId;
	}
	public void setCityPriceId(String cityPriceId) {
		CityPriceId = cityPriceId;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public String getStartMileage() {
		return StartMileage;
	}
	public void setStartMileage(String startMileage) {
		StartMileage = startMileage;
	}
	public String getStartPrice() {
		return StartPrice;
	}
	public void setStartPrice(String startPrice) {
		StartPrice = startPrice;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	
	
}
