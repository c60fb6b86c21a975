/*
 * Holds one account transaction record as a plain data object with a getter and setter per field;
 * it implements Serializable so instances can be written with Java serialization.
 */
package com.talrilix.okhttp.model;

import java.io.Serializable;

public class AccountDealModel implements Serializable{


    private int consumType;//消费类型

    private int paymentType;//支付类型

    /**
     * Stored as a float, so amounts are approximate binary values rather than exact decimal cents.
     */
    private float amount;//消费金额

    private String consumReason;//消费原因(描述信息)
    /**
     * The creation time is kept as text and is not parsed here.
     */
    private String createTimeStr;
    /**
     * Also a float, with the same precision limits as amount.
     */
    private float newMoney;//最新余额

    public int getConsumType() {
        return consumType;
    }

    public void setConsumType(int consumType) {
        this.consumType = consumType;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getConsumReason() {
        return consumReason;
    }

    public void setConsumReason(String consumReason) {
        this.consumReason = consumReason;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public float getNewMoney() {
        return newMoney;
    }

    public void setNewMoney(float newMoney) {
        this.newMoney = newMoney;
    }
}
