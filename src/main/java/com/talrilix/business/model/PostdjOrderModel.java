/*
 * Collects a smaller order request: address, coordinates, phones, order count, version, uCode and
 * recommend code. It has no sub type, device, channel, balance or real-position fields. It is
 * Serializable and has no logic, and like PostOrderModel it starts From at 2, OrderType at 1, and
 * uCode and RecommendCode as "".
 */
package com.talrilix.business.model;

import java.io.Serializable;

public class PostdjOrderModel implements Serializable{

	private static final long serialVersionUID = 1L;
	private String Address;
    private int AppointmentType;
    private String Cellphone;
    private String FromPhone;
    /**
     * Boxed Doubles, so these are null until set, and unboxing them before that throws
     * NullPointerException.
     */
    private Double Lat;
    private Double Lng;
    /**
     * Starts at 0, and no lower or upper bound is checked.
     */
    private int OrderCount;
    private String Version;
    private String uCode ="";
    private int From = 2;
    private int OrderType = 1;
    private String RecommendCode = "";
	public int getOrderCount() {
		return OrderCount;
	}
	public void setOrderCount(int orderCount) {
		OrderCount = orderCount;
	}
	public String getFromPhone() {
		return FromPhone;
	}
	public void setFromPhone(String fromPhone) {
		FromPhone = fromPhone;
	}
	public String getCellphone() {
		return Cellphone;
	}
	public void setCellphone(String cellphone) {
		Cellphone = cellphone;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	
	public String getuCode() {
		return uCode;
	}
	public void setuCode(String uCode) {
		this.uCode = uCode;
	}
	public int getFrom() {
		return From;
	}
	public void setFrom(int from) {
		From = from;
	}
	public int getOrderType() {
		return OrderType;
	}
	public void setOrderType(int orderType) {
		OrderType = orderType;
	}
	public String getVersion() {
		return Version;
	}
	public void setVersion(String version) {
		Version = version;
	}
	public int getAppointmentType() {
		return AppointmentType;
	}
	public void setAppointmentType(int appointmentType) {
		AppointmentType = appointmentType;
	}
	public Double getLng() {
		return Lng;
	}
	public void setLng(Double lng) {
		Lng = lng;
	}
	public Double getLat() {
		return Lat;
	}
	public void setLat(Double lat) {
		Lat = lat;
	}
	public String getRecommendCode() {
		return RecommendCode;
	}
	public void setRecommendCode(String recommendCode) {
		RecommendCode = recommendCode;
	}
	
    
}
