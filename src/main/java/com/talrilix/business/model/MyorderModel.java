/*
 * Row for an order list: order id, float amount SSMoney, integer state, begin address, comment
 * flag, two creation time strings, an empty flag and a choose flag.
 */
package com.talrilix.business.model;

public class MyorderModel {
	private String Orderid;

	private float SSMoney;

	private int State;

	private String BeginAddress;
	
	/**
	 * Boolean getters carry the field's own Is prefix, so IsComment and IsEmpty are read through
	 * isIsComment and isIsEmpty.
	 */
	private boolean IsComment;
	
	/**
	 * create_time and create_time_string are stored separately and setting one never updates the
	 * other, so keeping them in step is up to the caller.
	 */
	private String create_time_string;
	private String create_time;
	private boolean IsEmpty;
	/**
	 * Unlike the other fields this one starts lower case, so its accessors are isChoose and
	 * setChoose and the bean property is choose; it defaults to false.
	 */
	private boolean isChoose;

	public String getOrderid() {
		return Orderid;
	}

	public void setOrderid(String orderid) {
		Orderid = orderid;
	}

	public float getSSMoney() {
		return SSMoney;
	}

	public void setSSMoney(float sSMoney) {
		SSMoney = sSMoney;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	public String getBeginAddress() {
		return BeginAddress;
	}

	public void setBeginAddress(String beginAddress) {
		BeginAddress = beginAddress;
	}

	public boolean isIsComment() {
		return IsComment;
	}

	public void setIsComment(boolean isComment) {
		IsComment = isComment;
	}

	public String getCreate_time_string() {
		return create_time_string;
	}

	public void setCreate_time_string(String create_time_string) {
		this.create_time_string = create_time_string;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public boolean isIsEmpty() {
		return IsEmpty;
	}

	public void setIsEmpty(boolean isEmpty) {
		IsEmpty = isEmpty;
	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
	
}
