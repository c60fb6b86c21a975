/*
 * Holds the full detail of one order as shown to a client: times, driver profile, position, the
 * payment split, a breakdown of fees and the rating and complaint flags. The class has no logic.
 * Each field is written and read only through its matching accessor pair, and it is Serializable,
 * so a whole instance can be stored or passed along as one object. Primitive fields start at 0 or
 * false and reference fields start at null, except DriverName, which starts empty. Because of
 * this, a value that was never set cannot be told apart from a real zero.
 */
package com.talrilix.business.model;

import java.io.Serializable;

public class OrderListClientDetailResponseEn implements Serializable{
	/**
	 * Fixed at 1L. Serialized copies stay readable after compatible field changes, but changing
	 * this value makes older serialized copies fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Each time is kept twice, as a raw value and a _String companion. The two are set separately,
	 * and nothing here keeps them matched.
	 */
	private String ArrivedDestinationTime;
    private String ArrivedDestinationTime_String;
    private String ArrivedTime;
    private String ArrivedTime_String;
    /**
     * BalanceAmount and CashAmount are independent floats. Nothing in this class ties them to each
     * other or to the fee fields, so any total must be worked out by the caller.
     */
    private float BalanceAmount;
    private String BeginDriveTime;
    private String BeginDriveTime_String;
    private String BirthPlace;
    private float CashAmount;
    private String Comment;
    private float DiscountMoney;
    private int DriveCount;
    private int DrivedYears;
    private int DriverLevel;
    private int Evaluate;
    /**
     * Starts as "", so getDriverName returns a non-null value unless setDriverName(null) is
     * called.
     */
    private String DriverName="";
    private int Grade;
    private boolean IsComment;
    private boolean IsComplaint;//是否投诉
    private boolean IsEmpty;
    private boolean IsUseAmount;//是否使用余额
    /**
     * Latitude and Longitude are kept as text and are null until set, so they must be parsed
     * before any arithmetic.
     */
    private String Latitude;
    private String Lichen;
    private String Longitude;
    private float MileageMoney;
    private String OrderId;
    private int OrderSubType;//0非优享代驾 1优享代驾
    /**
     * OrderType is an Integer, unlike the int OrderSubType, so it stays null until setOrderType is
     * called.
     */
    private Integer OrderType;
    private float OtherMoney;
    private int PayType;
    private String Phone;
    private String Photo;
    private int Rating;
    private int RemainingTime;
    private float SSMoney;
    private int State;
    private String Ucode;
    private float WaitMoney;
    private int WaitTime;
    private String policyNo;
    private int discountType;//0：抵扣，1:折扣
    
    /**
     * These three fees are doubles, while the other money fields are floats. Mixing them in one
     * sum widens the floats to double, and a float's rounding error of roughly seven significant
     * digits carries into the result.
     */
    private double levelMoney = 0;//等级代驾费
    private double money = 0;//代驾费
    private double free = 0;//超公里
    
    public int getOrderSubType() {
        return OrderSubType;
    }
    /**
     * Any int is accepted. Only 0 and 1 have a meaning given in the field comment, and no range is
     * checked.
     */
    public void setOrderSubType(int orderSubType) {
        OrderSubType = orderSubType;
    }
    public double getLevelMoney() {
        return levelMoney;
    }
    public void setLevelMoney(double levelMoney) {
        this.levelMoney = levelMoney;
    }
    public double getMoney() {
        return money;
    }
    public void setMoney(double money) {
        this.money = money;
    }
    public double getFree() {
        return free;
    }
    public void setFree(double free) {
        this.free = free;
    }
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
    /**
     * The boolean accessors use the isIsX form. JavaBeans introspection therefore names this
     * property isComplaint, not IsComplaint, and the same holds for isIsComment, isIsEmpty and
     * isIsUseAmount.
     */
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
    public int getDriverLevel() {
        return DriverLevel;
    }
    public void setDriverLevel(int driverLevel) {
        DriverLevel = driverLevel;
    }
	public int getRemainingTime() {
		return RemainingTime;
	}
	public void setRemainingTime(int remainingTime) {
		RemainingTime = remainingTime;
	}
    public String getPolicyNo() {
        return policyNo;
    }
    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }
    /**
     * Returns null when the value was never set. Assigning the result straight to an int unboxes
     * it and throws NullPointerException.
     */
    public Integer getOrderType() {
        return OrderType;
    }
    public void setOrderType(Integer orderType) {
        OrderType = orderType;
    }
    public boolean isIsUseAmount() {
        return IsUseAmount;
    }
    public void setIsUseAmount(boolean isUseAmount) {
        IsUseAmount = isUseAmount;
    }
    /**
     * Returns 0 on a fresh instance. Under the field's own comment, 0 reads as the deduction mode,
     * so "not set" and "deduction" look the same.
     */
    public int getDiscountType() {
        return discountType;
    }
    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }
    
}
