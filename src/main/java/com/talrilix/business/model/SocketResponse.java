/*
 * Holds one order and driver status message as a serializable bean: order id, status code, begin,
 * end, arrival and order times, driver details, contact numbers, coordinates, an error text and a
 * rating. Each field is a plain getter and setter pair with no checks, so any null or int value
 * passes through unchanged. Times and coordinates are kept as text, so any parsing or formatting
 * is left to whoever reads the bean.
 */
package com.talrilix.business.model;

import java.io.Serializable;

public class SocketResponse implements Serializable {
	/**
	 * An explicit value stops Java serialization from computing one from the class shape, so
	 * adding or removing fields does not by itself reject previously serialized instances.
	 */
	private static final long serialVersionUID = 1L;
	private String OrderId;
	/**
	 * Status has no defined range here and reads 0 until set.
	 */
	private int Status;
	/**
	 * Times are stored as text in whatever format the sender used; nothing here parses or checks
	 * them.
	 */
	private String BeginTime;
	private String EndTime;
	private String ArrivedTime;
	private String DriverName;
	/**
	 * The counts are primitives, so an absent value reads as 0.
	 */
	private int DriveCount;
	private int DrivedYears;	
	private String BirthPlace;
	private String Photo;
	private String CellPhone;
	private String OrderTime;
	private String Error;
	private String Phone;
	private String Ucode;
	/**
	 * The coordinates stay strings, so callers must parse them before doing arithmetic; null means
	 * never set.
	 */
	private String Lat;// 纬度
	private String Lng;// 经度
	/**
	 * A rating that was never set reads as 0, the same as an explicit 0.
	 */
	private int Rating;

	public String getCellPhone() {
		return CellPhone;
	}

	public void setCellPhone(String cellPhone) {
		CellPhone = cellPhone;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getArrivedTime() {
		return ArrivedTime;
	}

	public void setArrivedTime(String arrivedTime) {
		ArrivedTime = arrivedTime;
	}

	public String getBeginTime() {
		return BeginTime;
	}

	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getError() {
		return Error;
	}

	public void setError(String error) {
		Error = error;
	}

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public String getOrderTime() {
		return OrderTime;
	}

	public void setOrderTime(String orderTime) {
		OrderTime = orderTime;
	}

	public String getDriverName() {
		return DriverName;
	}

	public void setDriverName(String driverName) {
		DriverName = driverName;
	}

	public int getDriveCount() {
		return DriveCount;
	}

	public void setDriveCount(int driveCount) {
		DriveCount = driveCount;
	}

	public int getDrivedYears() {
		return DrivedYears;
	}

	public void setDrivedYears(int drivedYears) {
		DrivedYears = drivedYears;
	}

	public String getBirthPlace() {
		return BirthPlace;
	}

	public void setBirthPlace(String birthPlace) {
		BirthPlace = birthPlace;
	}

	public String getPhoto() {
		return Photo;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getUcode() {
		return Ucode;
	}

	public void setUcode(String ucode) {
		Ucode = ucode;
	}

	public String getLat() {
		return Lat;
	}

	public void setLat(String lat) {
		Lat = lat;
	}

	public String getLng() {
		return Lng;
	}

	public void setLng(String lng) {
		Lng = lng;
	}

	public int getRating() {
		return Rating;
	}

	public void setRating(int rating) {
		Rating = rating;
	}

}
