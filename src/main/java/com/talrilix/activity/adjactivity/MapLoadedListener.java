/*
 * When the AMap map finishes loading, animates the camera to the saved "lat"/"lng" preferences at
 * the activity's defaultZoom.
 */
package com.talrilix.activity.adjactivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

class MapLoadedListener implements AMap.OnMapLoadedListener {
    private final OrderStateActivity owner;

    MapLoadedListener(OrderStateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onMapLoaded() {
        // Missing preferences fall back to "0", centring on latitude 0, longitude 0. A stored
        // non-numeric string makes Float.valueOf throw NumberFormatException.
        LatLng cpt = new LatLng(Float.valueOf(owner.prefs.getString("lat", "0")),
                Float.valueOf(owner.prefs.getString("lng", "0")));
        CameraUpdate cpt_up = CameraUpdateFactory.newLatLngZoom(cpt, owner.defaultZoom);
        owner.map.animateCamera(cpt_up);

    }
}
