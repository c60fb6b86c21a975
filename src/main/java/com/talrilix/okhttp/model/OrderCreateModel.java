/*
 * Holds only the order id returned when the order is created, read-only.
 */
package com.talrilix.okhttp.model;

/**
 * 创建普通代驾订单的返回结果
 */
public class OrderCreateModel {

    private String orderId;    // 订单号

    public String getOrderId() {
        return orderId;
    }
}
