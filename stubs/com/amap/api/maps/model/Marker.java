/*
 * Stand-in for the AMap SDK (not served by Maven Central): a marker on the map. It keeps its
 * position, title, icon and info-window state; at most one info window per map is shown.
 */
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> onMap;
    private final LatLng position;
    private final String title;
    private BitmapDescriptor icon;
    private boolean infoWindowShown;

    /** Made by AMap.addMarker; onMap is the map's list of markers. */
    public Marker(MarkerOptions options, List<Marker> onMap) {
        this.onMap = onMap;
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        if (!onMap.contains(this)) {
            return;
        }
        for (Marker other : onMap) {
            other.infoWindowShown = false;
        }
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public void remove() {
        infoWindowShown = false;
        onMap.remove(this);
    }

    public void destroy() {
        remove();
        icon = null;
    }
}
