/*
 * Reports an order's status code and creation time, which is kept both as raw text and as a
 * _String companion, plus an IsEmpty flag. Unlike most neighbouring models it does not implement
 * Serializable.
 */
package com.talrilix.business.model;

public class OrderStateModel {
    /**
     * IsEmpty defaults to false, and its accessor is isIsEmpty, so bean introspection sees the
     * property as isEmpty.
     */
    private boolean IsEmpty;
    private int OrderStatus;
    private String create_time;
    private String create_time_string;
    
    public int getOrderStatus() {
        return OrderStatus;
    }
    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }
    public String getCreate_time() {
        return create_time;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public String getCreate_time_string() {
        return create_time_string;
    }
    public void setCreate_time_string(String create_time_string) {
        this.create_time_string = create_time_string;
    }
    public boolean isIsEmpty() {
        return IsEmpty;
    }
    public void setIsEmpty(boolean isEmpty) {
        IsEmpty = isEmpty;
    }
    
}
