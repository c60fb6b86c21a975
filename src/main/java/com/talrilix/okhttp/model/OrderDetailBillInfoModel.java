package com.talrilix.okhttp.model;

import java.io.Serializable;

public class OrderDetailBillInfoModel implements Serializable {
    private double mileage;
    private double mileageMoney;
    private double levelMoney;
    private double otherMoney;
    private double waitMoney;
    private double free;
    private double balanceAmount;
    /**
     * Int code; discountValue beside it is a separate double, and neither setter changes the
     * other.
     */
    private int discountType;
    private double discountValue;
    private double ssMoney;
    /**
     * Int, while waitMoney is a double; the class does not convert between them.
     */
    private int waitTime;
    /**
     * Stored as an int despite its is-prefix, and getIsUseAmount returns the raw number.
     */
    private int    isUseAmount;

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public double getMileageMoney() {
        return mileageMoney;
    }

    public void setMileageMoney(double mileageMoney) {
        this.mileageMoney = mileageMoney;
    }

    public double getLevelMoney() {
        return levelMoney;
    }

    public void setLevelMoney(double levelMoney) {
        this.levelMoney = levelMoney;
    }

    public double getOtherMoney() {
        return otherMoney;
    }

    public void setOtherMoney(double otherMoney) {
        this.otherMoney = otherMoney;
    }

    public double getWaitMoney() {
        return waitMoney;
    }

    public void setWaitMoney(double waitMoney) {
        this.waitMoney = waitMoney;
    }

    public int getIsUseAmount() {
        return isUseAmount;
    }

    public void setIsUseAmount(int isUseAmount) {
        this.isUseAmount = isUseAmount;
    }

    public double getFree() {
        return free;
    }

    public void setFree(double free) {
        this.free = free;
    }

    public double getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public double getSsMoney() {
        return ssMoney;
    }

    public void setSsMoney(double ssMoney) {
        this.ssMoney = ssMoney;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    /**
     * Returns 0.0 until setCashAmount is called.
     */
    public double getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(double cashAmount) {
        this.cashAmount = cashAmount;
    }

    /**
     * Declared after its accessors; field order in the source does not matter in Java, so
     * getCashAmount and setCashAmount work on it as usual.
     */
    private double cashAmount;

    /**
     * These three fields have getters but no setters, so they can be filled only by field-level
     * writes such as reflection, and they read 0.0 otherwise.
     */
    private double insurance;          // 保险费
    private double adjustPrice;        // 临时调价
    private double preferentialMoney;  // 优惠券抵扣

    public double getInsurance() {
        return insurance;
    }

    public double getAdjustPrice() {
        return adjustPrice;
    }

    public double getPreferentialMoney() {
        return preferentialMoney;
    }
}
