/*
 * Holds one row of an order list: its id, creation time, start address, amount, state, comment
 * flag and discount details, plus a local isChoose flag. Every field is read and written through a
 * plain getter and setter, and the class implements Serializable so instances can be written with
 * Java serialization.
 */
package com.talrilix.okhttp.model;

import java.io.Serializable;

public class OrderListModel implements Serializable{

    private String orderId;

    /**
     * The time is kept as a string and is not parsed or validated here.
     */
    private String createTime;

    private String beginAddress;

    /**
     * A double, unlike the float amounts in the account models.
     */
    private double ssMoney;

    /**
     * The state is a bare int; the meaning of each value is not defined in this class.
     */
    private int state;//订单状态

    private String discountNo;//代金券券号

    /**
     * Kept as an int rather than a boolean, so it can carry more than two values.
     */
    private int isComment;//是否评论

    private int discountType;   //优惠类型
    private String policyNo;

    /**
     * A double, like ssMoney.
     */
    private double discountValue;//优惠卡面值
    /**
     * The only boolean field; its accessors follow the bean naming for booleans, isChoose and
     * setChoose, rather than getIsChoose.
     */
    private boolean isChoose;

    public String getBeginAddress() {
        return beginAddress;
    }

    public void setBeginAddress(String beginAddress) {
        this.beginAddress = beginAddress;
    }

    public String getDiscountNo() {
        return discountNo;
    }

    public void setDiscountNo(String discountNo) {
        this.discountNo = discountNo;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public double getSsMoney() {
        return ssMoney;
    }

    public void setSsMoney(double ssMoney) {
        this.ssMoney = ssMoney;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
