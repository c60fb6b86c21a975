/*
 * Holds one selectable amount entry with its id and display name.
 */
package com.talrilix.okhttp.model;

import java.io.Serializable;

public class RechangeInfoModel implements Serializable {

    /**
     * A boxed Integer, so it is null when unset; unboxing a null result of getAmount into an int
     * throws a NullPointerException.
     */
    private Integer amount;//充值金额

    private String amoutId;

    private String amountName;

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getAmoutId() {
        return amoutId;
    }

    public void setAmoutId(String amoutId) {
        this.amoutId = amoutId;
    }

    public String getAmountName() {
        return amountName;
    }

    public void setAmountName(String amountName) {
        this.amountName = amountName;
    }
}
