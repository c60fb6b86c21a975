/*
 * Holds a status code and message plus four pairs of payment and discount amounts, suffixed 2
 * through 5. Each pair is read and written through its own getter and setter; nothing here
 * computes one value from another. It implements Serializable so instances can be written with
 * Java serialization.
 */
package com.talrilix.okhttp.model;

import java.io.Serializable;

/**
 * 在线支付减免金额信息
 */
public class PayOnlineMinusAmountModel implements Serializable{

    /**
     * code and msg sit beside the amounts in the same object, so a status and the figures arrive
     * together.
     */
    private int code;
    private String msg;
    /**
     * Each payment field pairs with the discountAmount field of the same suffix, e.g. payment_3
     * with discountAmount_3.
     */
    private float payment_2;//实际支付
    private float discountAmount_2;//立减金额
    private float payment_3;//实际支付
    private float discountAmount_3;//立减金额
    private float payment_4;//实际支付
    private float discountAmount_4;//立减金额
    /**
     * Like the other amounts, these are floats, so values are approximate binary numbers rather
     * than exact decimal cents.
     */
    private float payment_5;//实际支付
    private float discountAmount_5;//立减金额

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public float getPayment_2() {
        return payment_2;
    }

    public void setPayment_2(float payment_2) {
        this.payment_2 = payment_2;
    }

    public float getDiscountAmount_2() {
        return discountAmount_2;
    }

    public void setDiscountAmount_2(float discountAmount_2) {
        this.discountAmount_2 = discountAmount_2;
    }

    public float getPayment_3() {
        return payment_3;
    }

    public void setPayment_3(float payment_3) {
        this.payment_3 = payment_3;
    }

    public float getDiscountAmount_3() {
        return discountAmount_3;
    }

    public void setDiscountAmount_3(float discountAmount_3) {
        this.discountAmount_3 = discountAmount_3;
    }

    public float getPayment_4() {
        return payment_4;
    }

    public void setPayment_4(float payment_4) {
        this.payment_4 = payment_4;
    }

    public float getDiscountAmount_4() {
        return discountAmount_4;
    }

    public void setDiscountAmount_4(float discountAmount_4) {
        this.discountAmount_4 = discountAmount_4;
    }

    public float getPayment_5() {
        return payment_5;
    }

    public void setPayment_5(float payment_5) {
        this.payment_5 = payment_5;
    }

    public float getDiscountAmount_5() {
        return discountAmount_5;
    }

    public void setDiscountAmount_5(float discountAmount_5) {
        this.discountAmount_5 = discountAmount_5;
    }
}
