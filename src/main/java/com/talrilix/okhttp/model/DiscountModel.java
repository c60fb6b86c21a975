package com.talrilix.okhttp.model;

import java.io.Serializable;

/**
 * Serializable record of one discount (code, type, amount, expiry and two remark texts), each kept
 * and returned exactly as set, with no checks or conversion.
 */
public class DiscountModel implements Serializable {

    private String discountCode;
    private int discountType;
    /**
     * Kept as a String; nothing here parses or compares it, so this class cannot tell whether an
     * entry has expired.
     */
    private String expiredDate;
    /**
     * Whole-number int, unlike the double money fields in FeeAboutModel.
     */
    private int money;
    private String remark;
    private String useRemark;

    public String getUseRemark() {
        return useRemark;
    }

    public void setUseRemark(String useRemark) {
        this.useRemark = useRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public int getMoney() {
        return money;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }
}
