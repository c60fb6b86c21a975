package com.talrilix.okhttp.model;

import java.io.Serializable;

public class RewardPriceModel implements Serializable {
    private String cityId;
    /**
     * Boxed Integer fields can be null; assigning a getter result to an int unboxes it and throws
     * NullPointerException when unset.
     */
    private Integer rewardSwitch;
    private Integer bookingHallSwitch;
    private Integer genCallSwitch;
    private int[] estimateAmountArr;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public Integer getRewardSwitch() {
        return rewardSwitch;
    }

    public void setRewardSwitch(Integer rewardSwitch) {
        this.rewardSwitch = rewardSwitch;
    }

    public Integer getBookingHallSwitch() {
        return bookingHallSwitch;
    }

    public void setBookingHallSwitch(Integer bookingHallSwitch) {
        this.bookingHallSwitch = bookingHallSwitch;
    }

    public Integer getGenCallSwitch() {
        return genCallSwitch;
    }

    public void setGenCallSwitch(Integer genCallSwitch) {
        this.genCallSwitch = genCallSwitch;
    }

    /**
     * Returns the same array object held here, so a caller's writes to it change this model's
     * contents.
     */
    public int[] getEstimateAmountArr() {
        return estimateAmountArr;
    }

    public void setEstimateAmountArr(int[] estimateAmountArr) {
        this.estimateAmountArr = estimateAmountArr;
    }
}
