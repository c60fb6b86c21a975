/*
 * Carries one order message: the raw JSON text, the driver's model, and the order id, time, order
 * text and wait time, all kept as strings. It is a plain holder with no logic, and it is
 * Serializable so the whole message can be stored or passed as one object.
 */
package com.talrilix.business.model;

import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import java.io.Serializable;

/**
 * Serializable with a DriverSimpleInfoModel field, which is Serializable too.
 */
public class OrderMessageInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	private String jsonMessage;
	/**
	 * setDrvModel stores the reference it is given, so later changes to that model object show
	 * through getDrvModel.
	 */
	private DriverSimpleInfoModel drvModel;
	private String orderId;
	private String time;
	private String orderString;
	/**
	 * The wait time is text here. A numeric caller has to parse it, and it is null until set.
	 */
	private String waitTime;
	
	public String getJsonMessage() {
		return jsonMessage;
	}
	public void setJsonMessage(String jsonMessage) {
		this.jsonMessage = jsonMessage;
	}
	public DriverSimpleInfoModel getDrvModel() {
		return drvModel;
	}
	public void setDrvModel(DriverSimpleInfoModel drvModel) {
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
