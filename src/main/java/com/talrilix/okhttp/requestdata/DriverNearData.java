/*
 * Bundles a phone number, a position, and a set of device and network descriptors into one request
 * for a nearby-driver lookup. Latitude and longitude are separate doubles that default to 0.0 if
 * unset, and 0.0 is a real coordinate rather than a missing one, so callers should set both. The
 * device fields are plain strings stored unchanged.
 */
package com.talrilix.okhttp.requestdata;

/**
 * Http请求参数 InternalDriverNearCustomer
 */
public class DriverNearData {
    private String cellPhone;
    /*当前位置纬度*/
    private double lat;
    /*当前位置经度*/
    private double lng;
    private String version;
    /**
     * Defaults to 0, and no values are defined here, so any int passes through setDriverType.
     */
    private  int driverType;
    /*城市ID*/
    private String cityId;

    /*imie*/
    private String imie;

    /*网络状态*/
    private String netType;

    /*手机运营商*/
    private String phoneOpertor;

    /*手机系统名*/
    private String phoneSystem;

    /*系统版本号*/
    private String systemVersion;

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getDriverType() {
        return driverType;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public String getImie() {
        return imie;
    }

    /**
     * The field and its accessors are spelled imie, not imei as in CreateOrderForOthersData.
     * Renaming the getter or setter changes the property name they expose.
     */
    public void setImie(String imie) {
        this.imie = imie;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getPhoneOpertor() {
        return phoneOpertor;
    }

    public void setPhoneOpertor(String phoneOpertor) {
        this.phoneOpertor = phoneOpertor;
    }

    public String getPhoneSystem() {
        return phoneSystem;
    }

    public void setPhoneSystem(String phoneSystem) {
        this.phoneSystem = phoneSystem;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
