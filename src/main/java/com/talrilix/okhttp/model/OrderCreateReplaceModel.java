/*
 * Holds only the order id returned when the order is created, with no setter.
 */
package com.talrilix.okhttp.model;

/**
 * 创建替驾订单的返回结果
 */
public class OrderCreateReplaceModel {

    private String orderId;    // 订单号

    public String getOrderId() {
        return orderId;
    }
}
