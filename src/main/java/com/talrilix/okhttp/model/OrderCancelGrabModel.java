package com.talrilix.okhttp.model;

import java.io.Serializable;

public class OrderCancelGrabModel implements Serializable {

    /**
     * An int, so an unset value reads as 0, the same as a real zero.
     */
    private int deductedAmount;

    public int getDeductedAmount() {
        return deductedAmount;
    }

    public void setDeductedAmount(int deductedAmount) {
        this.deductedAmount = deductedAmount;
    }
}
