package com.talrilix.activity;

import com.talrilix.R;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

class MapGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
    MapGeocodeListener(MapDrvActivity host) {
        activity = host;
    }

    /**
     * The address of the pickup point (the nearest place's name, else the formatted address)
     * goes to the address bar and to "city_straddr", which orders send; its city and district
     * become the pickup city that requests carry. With no address the bar shows location_lose
     * and the stored city stays. Forward geocoding is not used.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        RegeocodeAddress address = result == null ? null : result.getRegeocodeAddress();
        if (rCode != AMapException.CODE_AMAP_SUCCESS || address == null
                || address.getFormatAddress() == null) {
            activity.addressText.setText(activity.getResString(R.string.location_lose));
            return;
        }
        String text = address.getFormatAddress();
        if (address.getPois() != null && address.getPois().size() > 0) {
            text = address.getPois().get(0).getTitle();
        }
        activity.addressText.setText(text);
        activity.preferences.edit().putString("city_straddr", text)
                .putString("city_code", address.getCityCode())
                .putString("district_code", address.getAdCode())
                .putString("city_name", address.getCity())
                .putString("district", address.getDistrict()).commit();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    final MapDrvActivity activity;

}
