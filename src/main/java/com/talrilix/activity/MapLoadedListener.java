/*
 * When the map finishes loading, this centres the camera on the position saved in preferences
 * under "lat" and "lng", at the activity's zoom level. It also stores that point as the activity's
 * startLatLng.
 */
package com.talrilix.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

class MapLoadedListener implements AMap.OnMapLoadedListener {
    MapLoadedListener(CurrentOrderProcedureActivity activity) {
        this.activity = activity;
    }

    final CurrentOrderProcedureActivity activity;

    @Override
    public void onMapLoaded() {

        // A missing key falls back to "0", so with nothing saved the camera goes to latitude 0,
        // longitude 0.
        activity.startLatLng = new LatLng(Float.valueOf(
                activity.preferences.getString("lat", "0"))
                .floatValue(),
                Float.valueOf(
                        activity.preferences
                                .getString("lng", "0"))
                        .floatValue());

        activity.moveCamera(CameraUpdateFactory
                .newLatLngZoom(activity.startLatLng,
                        activity.zoomLevel));
    }
}
