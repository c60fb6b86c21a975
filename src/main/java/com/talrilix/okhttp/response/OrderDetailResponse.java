/*
 * Groups an order detail reply into three parts: driver information, order information and billing
 * information. Each part is a separate model that stays null until its setter runs. Java
 * serialization of this object requires each of the three nested model types to be Serializable as
 * well.
 */
package com.talrilix.okhttp.response;

import com.talrilix.okhttp.model.OrderDetailBillInfoModel;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.talrilix.okhttp.model.OrderDetailOrderInfoModel;

import java.io.Serializable;

public class OrderDetailResponse implements Serializable {

    private DriverSimpleInfoModel driverInfo;

    private OrderDetailOrderInfoModel orderDetail;

    private OrderDetailBillInfoModel billInfo;

    public DriverSimpleInfoModel getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverSimpleInfoModel driverInfo) {
        this.driverInfo = driverInfo;
    }

    public OrderDetailOrderInfoModel getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderDetailOrderInfoModel orderDetail) {
        this.orderDetail = orderDetail;
    }

    public OrderDetailBillInfoModel getBillInfo() {
        return billInfo;
    }

    public void setBillInfo(OrderDetailBillInfoModel billInfo) {
        this.billInfo = billInfo;
    }
}
