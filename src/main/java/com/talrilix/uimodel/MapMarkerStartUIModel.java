/*
 * Holds the pieces of a start marker bubble on an AMap map: the Marker itself and the two
 * TextViews shown inside it. Every field stays null until set, and the class does not implement
 * Serializable, unlike the other UI models.
 */
package com.talrilix.uimodel;

import android.widget.TextView;

import com.amap.api.maps.model.Marker;

/**
 * 地图开始气泡的ui model
 */
public class MapMarkerStartUIModel {

    private Marker marker;

    private TextView textMinite;

    private TextView textShowContent;

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public TextView getTextMinite() {
        return textMinite;
    }

    public void setTextMinite(TextView textMinite) {
        this.textMinite = textMinite;
    }

    public TextView getTextShowContent() {
        return textShowContent;
    }

    public void setTextShowContent(TextView textShowContent) {
        this.textShowContent = textShowContent;
    }
}
