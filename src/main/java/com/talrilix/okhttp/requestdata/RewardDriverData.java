/*
 * Names an order and the reward amount for it.
 */
package com.talrilix.okhttp.requestdata;

/**
 * RewardOfDiverResultDTO
 */
public class RewardDriverData {
    private String orderId;
    /**
     * This is an Integer, not an int, so an unset amount stays null and getRewardMoney can return
     * null.
     */
    private Integer rewardMoney;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Integer getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(Integer rewardMoney) {
        this.rewardMoney = rewardMoney;
    }
}
