/*
 * Two-field request bean naming a city and a display-position code. displayPosition defaults to 0
 * when unset, which is neither of the two codes listed in its comment.
 */
package com.talrilix.okhttp.requestdata;

/**
 * Http请求参数 AdvertisementConfig
 */
public class GetAdvertisementConfigData {
    private String cityId;
    /*广告显示位置1：闪屏广告2：首页轮播图 */
    private int displayPosition;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public int getDisplayPosition() {
        return displayPosition;
    }

    public void setDisplayPosition(int displayPosition) {
        this.displayPosition = displayPosition;
    }
}
