/*
 * Pairs an order id string with an integer status, read and written through plain accessors.
 */
package com.talrilix.business.model;

public class OperationOrderModel {
	private String OrderId;
	
	private int Status;

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}
	
	
}
