/*
 * Holds one price adjustment: the amount, its type, an explanation and a start and end time.
 * Unlike most of the other models here, it does not implement Serializable.
 */
package com.talrilix.okhttp.model;

/**
 * 调价返回信息
 */

public class AdjustPriceModel {

    /**
     * 调整的价格
     */
    private double adjustPrice;

    /**
     * 调整类型
     */
    private String adjustType;

    /**
     * 调整原因说明
     */
    private String adjustIntroduce;

    /**
     * 开始时间
     */
    private long startTime;

    /**
     * 结束时间
     */
    private long endTime;

    /**
     * A double, unlike the float amounts used elsewhere.
     */
    public double getAdjustPrice() {
        return adjustPrice;
    }

    public void setAdjustPrice(double adjustPrice) {
        this.adjustPrice = adjustPrice;
    }

    /**
     * The adjustment type is free text, not a numeric code.
     */
    public String getAdjustType() {
        return adjustType;
    }

    public void setAdjustType(String adjustType) {
        this.adjustType = adjustType;
    }

    public String getAdjustIntroduce() {
        return adjustIntroduce;
    }

    public void setAdjustIntroduce(String adjustIntroduce) {
        this.adjustIntroduce = adjustIntroduce;
    }

    /**
     * startTime and endTime are raw longs; no unit or conversion is applied here.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
