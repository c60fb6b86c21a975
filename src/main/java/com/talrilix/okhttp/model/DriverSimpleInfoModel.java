package com.talrilix.okhttp.model;

import java.io.Serializable;

public class DriverSimpleInfoModel implements Serializable {
    private int drivedYears;// 驾龄
    private double distance;    //司机跟用户距离
    /**
     * Whole-number rating, while favorablerate below is kept as text; the class does not link the
     * two.
     */
    private int rating;
    private String driverName;
    private String photo;
    private int grade;
    /**
     * Latitude and longitude are independent doubles; setting one leaves the other unchanged, so
     * both must be set to place the driver.
     */
    private double latitude;
    private double longitude;
    private int driverLevel;
    private int driveCount;
    /**
     * Two separate phone strings, phone and tel, are kept, and neither setter touches the other.
     */
    private String phone;
    private String driverLevelRemark;
    private String tel;
    /**
     * Held as a String, so a caller that needs a number must parse it.
     */
    private String favorablerate;
    private String ucode;
    /**
     * The three URL fields are stored as given, with no format check.
     */
    private String iconUrl;
    private String backgroudUrl;
    private String frameUrl;
    /**
     * The getter is isShow() and the setter is setShow(), so JavaBeans-style tools see this as a
     * property named show, not isShow.
     */
    private boolean isShow;

    public int getDrivedYears() {
        return drivedYears;
    }

    public void setDrivedYears(int drivedYears) {
        this.drivedYears = drivedYears;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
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

    public int getDriverLevel() {
        return driverLevel;
    }

    public void setDriverLevel(int driverLevel) {
        this.driverLevel = driverLevel;
    }

    public int getDriveCount() {
        return driveCount;
    }

    public void setDriveCount(int driveCount) {
        this.driveCount = driveCount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDriverLevelRemark() {
        return driverLevelRemark;
    }

    public void setDriverLevelRemark(String driverLevelRemark) {
        this.driverLevelRemark = driverLevelRemark;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getFavorablerate() {
        return favorablerate;
    }

    public void setFavorablerate(String favorablerate) {
        this.favorablerate = favorablerate;
    }

    public String getUcode() {
        return ucode;
    }

    public void setUcode(String ucode) {
        this.ucode = ucode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBackgroudUrl() {
        return backgroudUrl;
    }

    public void setBackgroudUrl(String backgroudUrl) {
        this.backgroudUrl = backgroudUrl;
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    public void setFrameUrl(String frameUrl) {
        this.frameUrl = frameUrl;
    }

    /**
     * Returns false until setShow(true) is called, since the field defaults to false.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
