/*
 * Collects the fields of an order placed by one party for another. It mirrors PostOrderModel, but
 * OrderType defaults to 2, the balance flag is a nullable Integer, and a single cityId replaces
 * the three gaode fields. It is a Serializable holder with no logic, and its fields are read and
 * written only through accessor pairs.
 */
package com.talrilix.business.model;

import java.io.Serializable;

public class PostReplaceCallOrderModel implements Serializable{
	private static final long serialVersionUID = 1L;
	private int OrderSubType;
    private String Address;
    private int AppointmentType;
    private String Cellphone;
    private String FromPhone;
    private Double Lat;
    private Double Lng;
    private int OrderCount;
    private String Version;
    private String Imei;
    private String uCode ="";
    private int From = 2;
    /**
     * Defaults to 2, where PostOrderModel and PostdjOrderModel default to 1.
     */
    private int OrderType = 2;
    private String RecommendCode = "";
    private String ChannelId;
    /**
     * The flag is an Integer, so it is null until set and carries no default, unlike
     * PostOrderModel's boolean that starts as true.
     */
    private Integer IsUseAmount;
    private Double realLat;
    private Double realLng;
    private String realAddress;
    private String LimitTime;
    private String OtherMoney;
    /**
     * cityId is free text with no format check, and it is null until set.
     */
    private String cityId;
    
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
    /**
     * This getter returns Integer, so JavaBeans introspection does not count this is-prefixed
     * method as a getter. Tools that rely on that convention find only setIsUseAmount, and
     * unboxing a null return throws NullPointerException.
     */
    public Integer isIsUseAmount() {
        return IsUseAmount;
    }
    public void setIsUseAmount(Integer isUseAmount) {
        IsUseAmount = isUseAmount;
    }
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
    
    
    
    
}
