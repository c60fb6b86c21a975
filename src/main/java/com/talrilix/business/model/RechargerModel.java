/*
 * Describes one recharge option: an activity id, an amount id, an integer amount, its name, a
 * remark and an untyped list. It is a plain holder with no logic.
 */
package com.talrilix.business.model;

import java.util.List;

public class RechargerModel {
	/**
	 * A raw List, so its element type is not checked at compile time, and readers must cast each
	 * element.
	 */
	private List arrList;
	private String activityId;
	private String amoutId;
	/**
	 * An Integer, so it is null until set, and unboxing it before that throws
	 * NullPointerException.
	 */
	private Integer amount;
	private String amountName;
	private String remark;
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getActivityId() {
		return activityId;
	}
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public List getArrList() {
		return arrList;
	}
	/**
	 * Stores the list reference it is given, so later changes to that list show through
	 * getArrList.
	 */
	public void setArrList(List arrList) {
		this.arrList = arrList;
	}
	public Integer getAmount() {
		return amount;
	}
	public void setAmount(Integer amount) {
		this.amount = amount;
	}
	public String getAmoutId() {
		return amoutId;
	}
	public void setAmoutId(String amoutId) {
		this.amoutId = amoutId;
	}
	public String getAmountName() {
		return amountName;
	}
	public void setAmountName(String amountName) {
		this.amountName = amountName;
	}
	
}
