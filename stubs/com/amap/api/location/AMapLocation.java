/*
 * Stand-in for the AMap SDK (not served by Maven Central): a location fix of the location SDK,
 * an android.location.Location with the address of the nearest known place. Error code 0 means
 * a good fix.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";
    private String address = "";
    private String city = "";
    private String cityCode = "";
    private String district = "";
    private String adCode = "";

    AMapLocation(String provider) {
        super(provider);
    }

    void setError(int code, String info) {
        errorCode = code;
        errorInfo = info;
    }

    void setPlace(String address, String city, String cityCode, String district, String adCode) {
        this.address = address;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.adCode = adCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    /** The district code. */
    public String getAdCode() {
        return adCode;
    }
}
