/*
 * Stand-in for the AMap SDK (not served by Maven Central): the camera of the map, a centre and a
 * zoom level.
 */
package com.amap.api.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
