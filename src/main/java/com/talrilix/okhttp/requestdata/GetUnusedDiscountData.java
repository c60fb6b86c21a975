/*
 * Request bean asking for a customer's unused discounts in one city.
 */
package com.talrilix.okhttp.requestdata;

public class GetUnusedDiscountData {
    private String cellPhone;
    /**
     * Defaults to 0 when unset, which is neither of the two codes named here.
     */
    private int showType;// 1次数优惠劵;2满额优惠券
    private String cityId;

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
