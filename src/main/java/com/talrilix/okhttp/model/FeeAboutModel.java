package com.talrilix.okhttp.model;

import java.io.Serializable;

public class FeeAboutModel  implements Serializable {
    /**
     * Double, so sums of these fields can pick up binary rounding error.
     */
    private double payMoney;
    private double startingMoney;
    private double startMileage;
    private double mileageMoney;
    private double mileages;
    private double discountMoney;
    /**
     * Int code of the same type as discountType in DiscountModel and OrderDetailBillInfoModel;
     * this class gives its values no meaning.
     */
    private int discountType;


    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public double getStartingMoney() {
        return startingMoney;
    }

    public void setStartingMoney(double startingMoney) {
        this.startingMoney = startingMoney;
    }

    public double getStartMileage() {
        return startMileage;
    }

    public void setStartMileage(double startMileage) {
        this.startMileage = startMileage;
    }

    public double getMileageMoney() {
        return mileageMoney;
    }

    public void setMileageMoney(double mileageMoney) {
        this.mileageMoney = mileageMoney;
    }

    public double getMileages() {
        return mileages;
    }

    public void setMileages(double mileages) {
        this.mileages = mileages;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }
}
