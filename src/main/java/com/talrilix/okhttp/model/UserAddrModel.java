/*
 * Stores one saved address as plain fields with getters and setters: a title, a street address,
 * its type, the city and district codes and names, and coordinates. No setter checks its input.
 */
package com.talrilix.okhttp.model;

import java.io.Serializable;

/**
 * 常用地址（家、公司），本地用ObjectCache序列化保存
 */
public class UserAddrModel implements Serializable {

    /**
     * Kept fixed so that cached copies still read back after compatible class edits; changing it
     * breaks deserializing objects stored earlier.
     */
    private static final long serialVersionUID = 1L;

    private String title;    // 地址名称
    private String address;    // 详细地址
    /**
     * A boxed Integer, unlike the other numbers, so it is null when no type was set; unboxing it
     * to int in that case throws a NullPointerException.
     */
    private Integer addressType;    // 1 家，2 公司
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    /**
     * Primitive doubles read 0.0 when they were never set.
     */
    private double latitude;
    private double longitude;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getAddressType() {
        return addressType;
    }

    public void setAddressType(Integer addressType) {
        this.addressType = addressType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
