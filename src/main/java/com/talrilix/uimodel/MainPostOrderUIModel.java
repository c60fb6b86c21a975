/*
 * Holds the state the order posting screen passes around: start, destination and located points,
 * the call-for-someone flag and contact phone, the pay-myself flag, the driver type and the fee
 * estimate. The constructor gives all three points empty models, so their getters return non-null
 * values right after construction. resetVelue clears the per-order choices but keeps the start and
 * located points. Java serialization requires AdjPoiInfoModel and FeeAboutModel to be Serializable
 * too.
 */
package com.talrilix.uimodel;

import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.okhttp.model.FeeAboutModel;

import java.io.Serializable;

/**
 * 此类主要保存发单页面需要传递的数据model
 */
public class MainPostOrderUIModel implements Serializable {

    // 进入此界面默认的起点位置
    private AdjPoiInfoModel startPoi;

    // 目的地位置信息数值
    private AdjPoiInfoModel endPoi;

    // 定位点位置信息
    private AdjPoiInfoModel locationPoi;

    // 是否代叫表示
    private boolean isReplaceCall = false;

    /**
     * 代叫人联系电话
     **/
    private String contactPhone;

    /**
     * 是否自己支付
     **/
    private boolean isPayMyself = false;

    /**
     * 代驾类型
     **/
    private int driverType = 0;

    /**
     * 车费估算model
     **/
    private FeeAboutModel feeAboutModel;

    public AdjPoiInfoModel getStartPoi() {
        return startPoi;
    }

    public void setStartPoi(AdjPoiInfoModel startPoi) {
        this.startPoi = startPoi;
    }

    public AdjPoiInfoModel getEndPoi() {
        return endPoi;
    }

    public void setEndPoi(AdjPoiInfoModel endPoi) {
        this.endPoi = endPoi;
    }

    public boolean isReplaceCall() {
        return isReplaceCall;
    }

    public void setReplaceCall(boolean isReplaceCall) {
        this.isReplaceCall = isReplaceCall;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public boolean isPayMyself() {
        return isPayMyself;
    }

    public void setPayMyself(boolean isPayMyself) {
        this.isPayMyself = isPayMyself;
    }

    public int getDriverType() {
        return driverType;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public AdjPoiInfoModel getLocationPoi() {
        return locationPoi;
    }

    public void setLocationPoi(AdjPoiInfoModel locationPoi) {
        this.locationPoi = locationPoi;
    }

    public FeeAboutModel getFeeAboutModel() {
        return feeAboutModel;
    }

    public void setFeeAboutModel(FeeAboutModel feeAboutModel) {
        this.feeAboutModel = feeAboutModel;
    }

    /**
     * Creates empty point models so screens can read the points without null checks before any
     * position is known. The setters can still store null later.
     */
    public MainPostOrderUIModel() {
        startPoi = new AdjPoiInfoModel();
        endPoi = new AdjPoiInfoModel();
        locationPoi = new AdjPoiInfoModel();
    }

    /**
     * Replaces endPoi with a fresh empty model and returns the flags and driverType to their field
     * defaults. For example, after a reset isReplaceCall and isPayMyself are false, driverType is
     * 0, and both contactPhone and feeAboutModel are null, while startPoi and locationPoi keep
     * their values.
     */
    public void resetVelue() {
        endPoi = new AdjPoiInfoModel();
        isReplaceCall = false;
        contactPhone = null;
        isPayMyself = false;
        driverType = 0;
        feeAboutModel = null;
    }
}
