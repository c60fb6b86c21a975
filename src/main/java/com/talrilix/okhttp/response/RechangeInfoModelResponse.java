/*
 * Serializable response for a recharge screen. It holds a remark text, an activity id, a flag for
 * the other-amount button, and a list of RechangeInfoModel entries.
 */
package com.talrilix.okhttp.response;

import com.talrilix.okhttp.model.RechangeInfoModel;

import java.io.Serializable;
import java.util.ArrayList;

public class RechangeInfoModelResponse implements Serializable {

    public RechangeInfoModelResponse() {

    }

    /* 活动文字 */
    private String remark;
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    /*有活动送优惠券的Id*/
    private int activityId;
    public boolean isDisOtherMoney() {
        return isDisOtherMoney;
    }

    /**
     * The boolean field is named isDisOtherMoney, but the accessors are
     * isDisOtherMoney/setDisOtherMoney, so tools that go by accessors see a property named
     * disOtherMoney.
     */
    public void setDisOtherMoney(boolean isDisOtherMoney) {
        this.isDisOtherMoney = isDisOtherMoney;
    }

    /**
     * 是否置灰其他金额按钮。 true 可以正常点击。 false 置灰按钮 返回值true时， cellPhone，amountId，amount 都为空
     */
    private boolean isDisOtherMoney;

    public ArrayList<RechangeInfoModel> getArrList() {
        return arrList;
    }

    public void setArrList(ArrayList<RechangeInfoModel> arrList) {
        this.arrList = arrList;
    }

    /**
     * Starts empty, so getArrList returns a list on a fresh object, though setArrList can still
     * replace it with null.
     */
    private ArrayList<RechangeInfoModel> arrList = new ArrayList<RechangeInfoModel>();

}
