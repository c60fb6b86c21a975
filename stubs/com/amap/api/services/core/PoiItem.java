/*
 * Stand-in for the AMap SDK (not served by Maven Central): a place found by PoiSearch or
 * GeocodeSearch, one line of pois.txt.
 */
package com.amap.api.services.core;

public final class PoiItem {

    private final String title;
    private final String snippet;
    private final LatLonPoint latLonPoint;
    private final String cityName;
    private final String cityCode;
    private final String adName;
    private final String adCode;

    PoiItem(String title, String snippet, LatLonPoint latLonPoint, String cityName,
            String cityCode, String adName, String adCode) {
        this.title = title;
        this.snippet = snippet;
        this.latLonPoint = latLonPoint;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.adName = adName;
        this.adCode = adCode;
    }

    public String getTitle() {
        return title;
    }

    /** The street address. */
    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    /** The district name. */
    public String getAdName() {
        return adName;
    }

    /** The district code. */
    public String getAdCode() {
        return adCode;
    }
}
