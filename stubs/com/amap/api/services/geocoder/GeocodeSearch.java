/*
 * Stand-in for the AMap SDK (not served by Maven Central): geocoding. A reverse geocode takes
 * the address of the nearest place in pois.txt and lists the places within the query radius
 * (at least that nearest one); the result reaches the listener on the main looper.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    /** Coordinate type of a query given in AMap coordinates. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        double lat = query.point.getLatitude();
        double lng = query.point.getLongitude();
        PoiData.Place nearest = PoiData.nearest(lat, lng);
        RegeocodeAddress address;
        if (nearest == null) {
            address = new RegeocodeAddress(null, null, null, null, null, null,
                    new ArrayList<PoiItem>());
        } else {
            List<PoiItem> pois = new ArrayList<PoiItem>();
            for (PoiData.Place place : PoiData.within(lat, lng, query.radius)) {
                pois.add(place.toPoiItem());
            }
            if (pois.isEmpty()) {
                pois.add(nearest.toPoiItem());
            }
            address = new RegeocodeAddress(nearest.formatAddress(), nearest.province,
                    nearest.city, nearest.cityCode, nearest.district, nearest.adCode, pois);
        }
        final RegeocodeResult result = new RegeocodeResult(address);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
