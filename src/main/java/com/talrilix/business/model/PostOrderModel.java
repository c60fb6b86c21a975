/*
 * Collects the fields of a new order request: pickup address and coordinates, the separate real
 * position, phone numbers, device and version data, channel, the three gaode location fields, and
 * limit time and extra money as text. It is a Serializable holder. Several fields start with
 * non-zero defaults, so a caller who sets only the pickup data still sends From 2, OrderType 1 and
 * IsUseAmount true.
 */
package com.talrilix.business.model;

import java.io.Serializable;

public class PostOrderModel implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Unlike OrderType, this starts at 0.
	 */
	private int OrderSubType;
    private String Address;
    private int AppointmentType;
    private String Cellphone;
    private String FromPhone;
    /**
     * Lat and Lng are boxed Doubles and stay null until set. Unboxing them into double before they
     * are set throws NullPointerException.
     */
    private Double Lat;
    private Double Lng;
    private int OrderCount;
    private String Version;
    private String Imei;
    /**
     * uCode and RecommendCode start as "", not null, so they read as empty strings unless
     * replaced.
     */
    private String uCode ="";
    /**
     * Defaults to 2, and any other value must be set explicitly.
     */
    private int From = 2;
    /**
     * Defaults to 1. PostReplaceCallOrderModel uses 2 by default for the same field.
     */
    private int OrderType = 1;
    private String RecommendCode = "";
    private String ChannelId;
    /**
     * Starts as true, so the balance flag is on unless setIsUseAmount(false) is called.
     */
    private boolean IsUseAmount = true;
    /**
     * The real position is kept apart from Lat, Lng and Address, and nothing here copies one into
     * the other.
     */
    private Double realLat;
    private Double realLng;
    private String realAddress;
    /**
     * The three gaode fields are plain strings with no checks, and they are null until set.
     */
    private String gaodeCityCode;
    private String gaodeCityName;
    private String gaodeAdcode;
    /**
     * LimitTime and OtherMoney are text. Any numeric meaning is left to the code that reads them.
     */
    private String LimitTime;
    private String OtherMoney;
    
    public int getOrderSubType() {
        return OrderSubType;
    }
    public void setOrderSubType(int orderSubType) {
        OrderSubType = orderSubType;
    }
    public Double getRealLat() {
        return realLat;
    }
    public void setRealLat(Double realLat) {
        this.realLat = realLat;
    }
    public Double getRealLng() {
        return realLng;
    }
    public void setRealLng(Double realLng) {
        this.realLng = realLng;
    }
    public String getRealAddress() {
        return realAddress;
    }
    public void setRealAddress(String realAddress) {
        this.realAddress = realAddress;
    }
    public String getLimitTime() {
        return LimitTime;
    }
    public void setLimitTime(String limitTime) {
        LimitTime = limitTime;
    }
    public String getOtherMoney() {
        return OtherMoney;
    }
    public void setOtherMoney(String otherMoney) {
        OtherMoney = otherMoney;
    }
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
    
    /**
     * With the getuCode and setuCode names, JavaBeans introspection keeps the property name uCode,
     * because its second letter is upper case.
     */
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
    public String getImei() {
        return Imei;
    }
    public void setImei(String imei) {
        Imei = imei;
    }
    public String getChannelId() {
        return ChannelId;
    }
    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }
    public boolean isIsUseAmount() {
        return IsUseAmount;
    }
    public void setIsUseAmount(boolean isUseAmount) {
        IsUseAmount = isUseAmount;
    }
    public String getGaodeCityCode() {
        return gaodeCityCode;
    }
    public void setGaodeCityCode(String gaodeCityCode) {
        this.gaodeCityCode = gaodeCityCode;
    }
    public String getGaodeCityName() {
        return gaodeCityName;
    }
    public void setGaodeCityName(String gaodeCityName) {
        this.gaodeCityName = gaodeCityName;
    }
    public String getGaodeAdcode() {
        return gaodeAdcode;
    }
    public void setGaodeAdcode(String gaodeAdcode) {
        this.gaodeAdcode = gaodeAdcode;
    }
    
    
}
