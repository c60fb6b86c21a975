/*
 * Holds one chosen place as plain fields with getters and setters: a name, a street address,
 * coordinates, and a city and a district, each as a code plus a name. Nothing is derived or
 * checked, and every setter stores its value as given.
 */
package com.talrilix.okhttp.model;

import java.io.Serializable;

/**
 * 地址选择中的一个地点（起点、终点、历史记录），本地序列化保存
 */
public class AdjPoiInfoModel implements Serializable {

    /**
     * Fixed so that saved copies stay readable after compatible edits to the class; changing it
     * makes objects stored earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String poiName;    // 地点名称
    private String address;    // 详细地址
    /**
     * Primitive doubles, so an unset coordinate reads as 0.0 rather than null.
     */
    private double latitude;
    private double longitude;
    /**
     * The code and the name are stored separately and nothing keeps them in step.
     */
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
}
