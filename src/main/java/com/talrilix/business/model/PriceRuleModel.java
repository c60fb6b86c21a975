package com.talrilix.business.model;

import java.io.Serializable;

/**
 * One time slot of a city's price rule (an element of queryCityPrice's cityPriceDetailRuleRsp,
 * Gson, lower-camel keys). Times are "HH:mm" strings; mileages in km, times in minutes, prices in
 * yuan. Numbers are boxed because the server may leave them out (waitTime null means the default
 * 30 minutes). isCurrentTimeSlot 1 marks the slot that applies now.
 */
public class PriceRuleModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String startTime;
	private String endTime;
	private Double startPrice;
	private Integer startMileage;
	private Integer unitMileage;
	private Double unitPrice;
	private Integer waitTime;
	private Integer waitUnitTime;
	private Double waitUnitPrice;
	private Integer isCurrentTimeSlot;
	private Double insurancePremium;

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public Double getStartPrice() {
		return startPrice;
	}

	public Integer getStartMileage() {
		return startMileage;
	}

	public Integer getUnitMileage() {
		return unitMileage;
	}

	public Double getUnitPrice() {
		return unitPrice;
	}

	public Integer getWaitTime() {
		return waitTime;
	}

	public void setWaitTime(Integer waitTime) {
		this.waitTime = waitTime;
	}

	public Integer getWaitUnitTime() {
		return waitUnitTime;
	}

	public Double getWaitUnitPrice() {
		return waitUnitPrice;
	}

	public Integer getIsCurrentTimeSlot() {
		return isCurrentTimeSlot;
	}

	public Double getInsurancePremium() {
		return insurancePremium;
	}
}
