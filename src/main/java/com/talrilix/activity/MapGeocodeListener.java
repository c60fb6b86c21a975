package com.talrilix.activity;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

class MapGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
    MapGeocodeListener(MapDrvActivity host) {
        activity = host;
    }

    /**
     * Both geocode callbacks ignore the result and rCode; nothing reaches MapDrvActivity.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    final MapDrvActivity activity;

}
