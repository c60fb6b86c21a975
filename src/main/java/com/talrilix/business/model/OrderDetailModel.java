/*
 * Serializable record of one order's details: pricing parts, the payment split, timestamps with
 * display strings, start coordinates, state flags, the rating and comment, and driver profile
 * fields. It only stores values set from outside and computes nothing, so no relation between the
 * parts and the total is enforced here.
 */
package com.talrilix.business.model;

import java.io.Serializable;

public class OrderDetailModel implements Serializable{
	/**
	 * Fixed at 1 so serialized orders stay readable across compatible changes; changing a field's
	 * type still makes older serialized copies unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private int Evaluate;
	private String Comment;
	/**
	 * DiscountMoney and the other money fields are float, which is binary, so amounts like 0.1 are
	 * not exact and sums built from them can be off in the last digit; round before display or
	 * comparison.
	 */
	private float DiscountMoney;
	private int Rating;
	/**
	 * WaitTime is an int with no unit fixed in this class, and WaitMoney is stored as given, not
	 * derived from it.
	 */
	private int WaitTime;// 等待时间
	private float WaitMoney; // 等待时间收费
	private float OtherMoney; // 其它费用
	private float MileageMoney;// 里程费
	private float CashAmount;// = 返回下单时使用现金（小数）
	private float BalanceAmount;// = 返回下单时使用余额（小数）
	/**
	 * Each time comes as a pair, a timestamp string and a _String display form, and this class
	 * never derives one from the other, so setting only one leaves them disagreeing.
	 */
	private String ArrivedDestinationTime;// = 返回到达目的地时间戳
	private String ArrivedDestinationTime_String;// = 返回到达目的地时间
	private String BeginDriveTime;// = 返回开始代驾时间戳
	private String BeginDriveTime_String;// = 返回开始代驾时间
	private String ArrivedTime;// = 返回预约代驾到达时间戳
	private String ArrivedTime_String;// = 返回预约代驾到达时间
	/**
	 * Starts false, as do IsComment and IsComplaint; their getters are isIsEmpty, isIsComment and
	 * isIsComplaint.
	 */
	private boolean IsEmpty;
	private String OrderId;// = 返回订单id
	private String Lichen;// = 返回行程
	private String Phone;// = 返回客户手机号
	private String Ucode;// = 返回推荐码
	/**
	 * Coordinates are strings and must be parsed before any numeric use.
	 */
	private String Latitude;// = 返回起始纬度
	private String Longitude;// = 返回起始经度
	/**
	 * State and PayType are plain ints with no range check, so any int is accepted.
	 */
	private int State;// = 返回状态
	private int PayType;// = 返回支付方式
	/**
	 * Nothing here checks that SSMoney equals MileageMoney plus WaitMoney plus OtherMoney less
	 * DiscountMoney, or that CashAmount plus BalanceAmount matches it; the values are kept exactly
	 * as set.
	 */
	private float SSMoney;// 订单实际总费用
	private boolean IsComment;//是否评价
	private boolean IsComplaint;//是否投诉
	/**
	 * Driver profile fields, DriverName through BirthPlace, sit beside the order data; the int
	 * ones read 0 until set and the strings null.
	 */
	private String DriverName;
	private int Grade;
	private int DriveCount;
	private int DrivedYears;
	private String Photo;
	private String BirthPlace;
	
	public int getEvaluate() {
		return Evaluate;
	}
	public void setEvaluate(int evaluate) {
		Evaluate = evaluate;
	}
	public String getComment() {
		return Comment;
	}
	public void setComment(String comment) {
		Comment = comment;
	}
	public float getDiscountMoney() {
		return DiscountMoney;
	}
	public void setDiscountMoney(float discountMoney) {
		DiscountMoney = discountMoney;
	}
	public int getRating() {
		return Rating;
	}
	public void setRating(int rating) {
		Rating = rating;
	}
	public int getWaitTime() {
		return WaitTime;
	}
	public void setWaitTime(int waitTime) {
		WaitTime = waitTime;
	}
	public boolean isIsComplaint() {
		return IsComplaint;
	}
	public void setIsComplaint(boolean isComplaint) {
		IsComplaint = isComplaint;
	}
	public String getDriverName() {
		return DriverName;
	}
	public void setDriverName(String driverName) {
		DriverName = driverName;
	}
	public int getGrade() {
		return Grade;
	}
	public void setGrade(int grade) {
		Grade = grade;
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
	public String getPhoto() {
		return Photo;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}

	public String getBirthPlace() {
		return BirthPlace;
	}
	public void setBirthPlace(String birthPlace) {
		BirthPlace = birthPlace;
	}
	public boolean isIsComment() {
		return IsComment;
	}
	public void setIsComment(boolean isComment) {
		IsComment = isComment;
	}
	public float getSSMoney() {
		return SSMoney;
	}
	public void setSSMoney(float sSMoney) {
		SSMoney = sSMoney;
	}
	public float getWaitMoney() {
		return WaitMoney;
	}
	public void setWaitMoney(float waitMoney) {
		WaitMoney = waitMoney;
	}
	public String getLichen() {
		return Lichen;
	}
	public void setLichen(String lichen) {
		Lichen = lichen;
	}
	public float getMileageMoney() {
		return MileageMoney;
	}
	public void setMileageMoney(float mileageMoney) {
		MileageMoney = mileageMoney;
	}
	public float getOtherMoney() {
		return OtherMoney;
	}
	public void setOtherMoney(float otherMoney) {
		OtherMoney = otherMoney;
	}
	public String getArrivedTime() {
		return ArrivedTime;
	}
	public void setArrivedTime(String arrivedTime) {
		ArrivedTime = arrivedTime;
	}
	public String getArrivedTime_String() {
		return ArrivedTime_String;
	}
	public void setArrivedTime_String(String arrivedTime_String) {
		ArrivedTime_String = arrivedTime_String;
	}
	public String getBeginDriveTime() {
		return BeginDriveTime;
	}
	public void setBeginDriveTime(String beginDriveTime) {
		BeginDriveTime = beginDriveTime;
	}
	public String getBeginDriveTime_String() {
		return BeginDriveTime_String;
	}
	public void setBeginDriveTime_String(String beginDriveTime_String) {
		BeginDriveTime_String = beginDriveTime_String;
	}
	public String getArrivedDestinationTime() {
		return ArrivedDestinationTime;
	}
	public void setArrivedDestinationTime(String arrivedDestinationTime) {
		ArrivedDestinationTime = arrivedDestinationTime;
	}
	public String getArrivedDestinationTime_String() {
		return ArrivedDestinationTime_String;
	}
	public void setArrivedDestinationTime_String(
			String arrivedDestinationTime_String) {
		ArrivedDestinationTime_String = arrivedDestinationTime_String;
	}
	public float getBalanceAmount() {
		return BalanceAmount;
	}
	public void setBalanceAmount(float balanceAmount) {
		BalanceAmount = balanceAmount;
	}
	public float getCashAmount() {
		return CashAmount;
	}
	public void setCashAmount(float cashAmount) {
		CashAmount = cashAmount;
	}
	public String getOrderId() {
		return OrderId;
	}
	public void setOrderId(String orderId) {
		OrderId = orderId;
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
	public int getState() {
		return State;
	}
	public void setState(int state) {
		State = state;
	}
	public int getPayType() {
		return PayType;
	}
	public void setPayType(int payType) {
		PayType = payType;
	}
	public String getLatitude() {
		return Latitude;
	}
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	public String getLongitude() {
		return Longitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	public boolean isIsEmpty() {
		return IsEmpty;
	}
	public void setIsEmpty(boolean isEmpty) {
		IsEmpty = isEmpty;
	}
	
}
