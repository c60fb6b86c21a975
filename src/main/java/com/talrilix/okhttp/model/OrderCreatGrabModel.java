/*
 * Holds only the order id returned when the order is created.
 */
package com.talrilix.okhttp.model;

/**
 * 创建抢单（补单）的返回结果
 */
public class OrderCreatGrabModel {

    private String orderId;    // 订单号

    public String getOrderId() {
        return orderId;
    }
}
