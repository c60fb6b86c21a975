/*
 * Holds the parameters of an order-creation request as plain getters and setters, with no checks
 * or derived values. Two coordinate pairs and two address strings sit side by side: one pair is
 * the order's position and the other its real position, and each is set on its own. Three int
 * fields start non-zero (isUseAmount 1, from 2, orderType 2), so a caller who never sets them
 * sends those values. Every other number defaults to 0 and every String to null.
 */
package com.talrilix.okhttp.requestdata;

/**
 * http请求参数 AddInfo
 */

public class CreateOrderForOthersData {

    /*客户CellPhone*/
    private String cellPhone;

    /*经度double*/
    private double lng;
    /*纬度double*/
    private double lat;
    /*客户下单位置*/
    private String address;
    /*优惠码*/
    private String discountCode;

    /*是否使用余额*/
    private int isUseAmount = 1;
    /*订单子类型*/
    private int orderSubType;
    /*0-苹果1-安卓2-微信3-PC4-手机网站*/
    private int from = 2;
    /*真实坐标经度格式55.33*/
    private double realLng;
    /*真实坐标纬度格式85.77*/
    private double realLat;
    /*客户下单位置对应的真实位置*/
    private String realAddress;
    /*客户用户码*/
    private String uCode;

    private String channelId;

    private String version;

    /**
     * imei and cityId are free-form strings, and nothing here checks their format.
     */
    private String imei;
    private String cityId;

    /*from手机号*/
    private String fromPhone;

    /**
     * Starts at 2 rather than 0, and only setOrderType changes it.
     */
    private int orderType = 2;

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    /**
     * The accessor is spelled getuCode, not getUCode, so it matches the field uCode letter for
     * letter; keep the field and both accessors in step if any of them is renamed.
     */
    public String getuCode() {
        return uCode;
    }

    public void setuCode(String uCode) {
        this.uCode = uCode;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public int getIsUseAmount() {
        return isUseAmount;
    }

    /**
     * Takes any int. Since the default is 1, a caller must pass 0 explicitly to send anything
     * other than the default.
     */
    public void setIsUseAmount(int isUseAmount) {
        this.isUseAmount = isUseAmount;
    }

    public int getOrderSubType() {
        return orderSubType;
    }

    public void setOrderSubType(int orderSubType) {
        this.orderSubType = orderSubType;
    }

    public int getFrom() {
        return from;
    }

    /**
     * The field comment lists codes 0 to 4, but the setter accepts any int unchecked.
     */
    public void setFrom(int from) {
        this.from = from;
    }

    public double getRealLng() {
        return realLng;
    }

    public void setRealLng(double realLng) {
        this.realLng = realLng;
    }

    public double getRealLat() {
        return realLat;
    }

    public void setRealLat(double realLat) {
        this.realLat = realLat;
    }

    public String getRealAddress() {
        return realAddress;
    }

    public void setRealAddress(String realAddress) {
        this.realAddress = realAddress;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getFromPhone() {
        return fromPhone;
    }

    public void setFromPhone(String fromPhone) {
        this.fromPhone = fromPhone;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
