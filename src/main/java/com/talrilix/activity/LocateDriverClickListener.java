/*
 * Handles a tap on the locate-driver control. It turns driver following back on and, when the
 * order details carry an id and both coordinates, zooms the map to the driver's position.
 */
package com.talrilix.activity;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LocateDriverClickListener implements View.OnClickListener {
    LocateDriverClickListener(CurrentOrderProcedureActivity activity) {
        this.activity = activity;
    }

    final CurrentOrderProcedureActivity activity;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        // Set before the checks, so following resumes even when no position is known yet;
        // MapTouchListener2 clears it on a drag.
        activity.followDriver = true;

        if (activity.orderDetail != null
                && activity.orderDetail.getOrderId() != null
                && activity.orderDetail.getLatitude() != null
                && activity.orderDetail.getLongitude() != null) {
            // Coordinates arrive as strings; Float.valueOf throws NumberFormatException on
            // non-numeric text.
            LatLng latLng = new LatLng(Float.valueOf(
                    activity.orderDetail.getLatitude())
                    .floatValue(), Float.valueOf(
                    activity.orderDetail.getLongitude())
                    .floatValue());

            activity.zoomToDriver(latLng);
        }
    }
}
