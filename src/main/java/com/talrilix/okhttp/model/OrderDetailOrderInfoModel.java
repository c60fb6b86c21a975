/*
 * Holds the order part of an order's detail as plain fields, each with a getter and a setter and
 * no checks. Flags such as isComment, isComplaint and canComplain are ints, so callers compare
 * them against the listed codes rather than testing booleans.
 */
package com.talrilix.okhttp.model;

import java.io.Serializable;

/**
 * 订单详情中的订单信息（OrderDetailResponse.orderDetail），字段与服务器返回的小驼峰键一致
 */
public class OrderDetailOrderInfoModel implements Serializable {

    /**
     * String fields here stay null until they are set, and numeric fields start at 0.
     */
    private String orderId;    // 订单号
    /**
     * Only 0 and 8 are noted, and other values pass through unchecked.
     */
    private int orderType;    // 订单类型（0普通单，8抢单）
    private int orderSubType;    // 0非优享代驾 1优享代驾
    /**
     * This class does not define what each state number means; the value is stored exactly as set.
     */
    private int state;    // 订单状态
    private int isComment;    // 是否评论（1已评论）
    private int isComplaint;    // 是否投诉（1已投诉）
    private int canComplain;    // 能否投诉（0不能）
    /**
     * The star count is not range-checked, and 0 is also the value when it is unset.
     */
    private int evaluate;    // 评价星级
    private String comment;    // 评论内容
    private String policyNo;    // 保单号
    /**
     * Both times are long seconds, and an unset value also reads as 0, so a zero cannot tell "none
     * left" from "never set".
     */
    private long remainingTime;    // 加价支付剩余时间（秒）
    private long showWaitSecs;    // 已等待时间（秒）
    /**
     * Stored as a whole int, so it cannot hold a fractional amount; its units are not given here.
     */
    private int orderTalrilixAmount;    // 加价金额

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderSubType() {
        return orderSubType;
    }

    public void setOrderSubType(int orderSubType) {
        this.orderSubType = orderSubType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getIsComplaint() {
        return isComplaint;
    }

    public void setIsComplaint(int isComplaint) {
        this.isComplaint = isComplaint;
    }

    public int getCanComplain() {
        return canComplain;
    }

    public void setCanComplain(int canComplain) {
        this.canComplain = canComplain;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public long getShowWaitSecs() {
        return showWaitSecs;
    }

    public void setShowWaitSecs(long showWaitSecs) {
        this.showWaitSecs = showWaitSecs;
    }

    public int getOrderTalrilixAmount() {
        return orderTalrilixAmount;
    }

    public void setOrderTalrilixAmount(int orderTalrilixAmount) {
        this.orderTalrilixAmount = orderTalrilixAmount;
    }
}
