package com.talrilix.business.model;

import java.io.Serializable;

/**
 * Serializable with a DrvModel field. Serializing an instance whose drvModel is non-null and not
 * itself serializable throws NotSerializableException.
 */
public class OrderMessageInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	private String jsonMessage;
	private DrvModel drvModel;
	private String orderId;
	/**
	 * Time and wait time are held as strings, so any parsing falls to the caller.
	 */
	private String time;
	private String orderString;
	private String waitTime;
	
	public String getJsonMessage() {
		return jsonMessage;
	}
	public void setJsonMessage(String jsonMessage) {
		this.jsonMessage = jsonMessage;
	}
	public DrvModel getDrvModel() {
		return drvModel;
	}
	public void setDrvModel(DrvModel drvModel) {
		this.drvModel = drvModel;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getOrderString() {
		return orderString;
	}
	public void setOrderString(String orderString) {
		this.orderString = orderString;
	}
	public String getWaitTime() {
		return waitTime;
	}
	public void setWaitTime(String waitTime) {
		this.waitTime = waitTime;
	}
	
	
	
}
