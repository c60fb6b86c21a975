/*
 * Stand-in for the AMap SDK (not served by Maven Central): a coordinate of the search SDK.
 */
package com.amap.api.services.core;

public final class LatLonPoint {

    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
