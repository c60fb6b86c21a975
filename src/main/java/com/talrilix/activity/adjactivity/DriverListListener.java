package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import com.talrilix.api.DriverApi;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;

import java.util.ArrayList;

/**
 * Shows the nearby drivers and redraws the start marker with the minutes to the nearest one.
 */
class DriverListListener implements DriverApi.DriverNearCallback {

    final MainPageActivity activity;

    DriverListListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<DriverSimpleInfoModel> result) {
        if (!activity.isFinishing()) {
            // Stored even when the result is null or empty.
            activity.driverList = result;

            // With drivers, the start marker's minutes come from getDistanceText parsed as an
            // integer. With none, they are fixed at 15.
            if (result != null && result.size() > 0) {
                // 显示司机
                activity.showDrivers(result);
                // 显示起点并缩放
                activity.showStartMarker(
                        activity.postOrderModel.getStartPoi().getLatitude(),
                        activity.postOrderModel.getStartPoi().getLongitude(),
                        Integer.valueOf(activity.getDistanceText()));
            } else {
                // 隐藏司机
                activity.showDrivers(null);
                activity.showStartMarker(
                        activity.postOrderModel.getStartPoi().getLatitude(),
                        activity.postOrderModel.getStartPoi().getLongitude(),
                        15);
            }
        }
    }

    /**
     * A failure keeps driverList and the markers, and only redraws the start marker with 15
     * minutes.
     */
    @Override
    public void onFailure(String errorMsg) {
        if (!activity.isFinishing()) {
            activity.showStartMarker(
                    activity.postOrderModel.getStartPoi().getLatitude(),
                    activity.postOrderModel.getStartPoi().getLongitude(),
                    15);
        }
    }
}
