/*
 * Serializable order list entry with an integer status, a raw creation time, its display string
 * and an empty flag.
 */
package com.talrilix.business.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * changing fields alters it and breaks reading earlier serialized copies.
 */
public class OrderList implements Serializable{

	private int OrderStatus;
	private String create_time;
	private String create_time_string;
	private boolean IsEmpty;
	public int getOrderStatus() {
		return OrderStatus;
	}
	public void setOrderStatus(int orderStatus) {
		OrderStatus = orderStatus;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getCreate_time_string() {
		return create_time_string;
	}
	public void setCreate_time_string(String create_time_string) {
		this.create_time_string = create_time_string;
	}
	public boolean isIsEmpty() {
		return IsEmpty;
	}
	public void setIsEmpty(boolean isEmpty) {
		IsEmpty = isEmpty;
	}
	
	
}
