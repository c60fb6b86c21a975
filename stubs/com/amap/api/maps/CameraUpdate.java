/*
 * Stand-in for the AMap SDK (not served by Maven Central): a camera change made by
 * CameraUpdateFactory and applied by AMap.moveCamera / animateCamera.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    static final int ZOOM_TO = 1;
    static final int LAT_LNG_ZOOM = 2;
    static final int LAT_LNG = 3;
    static final int BOUNDS = 4;

    final int kind;
    final LatLng latLng;
    final float zoom;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(int kind, LatLng latLng, float zoom, LatLngBounds bounds, int padding) {
        this.kind = kind;
        this.latLng = latLng;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
