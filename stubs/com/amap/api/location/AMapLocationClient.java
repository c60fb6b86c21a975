/*
 * Stand-in for the AMap SDK (not served by Maven Central): the location client. The device is
 * replaced by a setting: the system property talrilix.location = "lat,lng" (default
 * 31.1880,121.4360, 上海市徐汇区). Each startLocation delivers one fix to the listener on the
 * main looper (provider "lbs"), carrying the address of the nearest place in pois.txt; unless
 * the option asks for a single fix, another follows every two seconds until stopLocation.
 * A setting that is not "lat,lng" gives a fix with a non-zero error code.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiData;

public class AMapLocationClient {

    static final String PROPERTY = "talrilix.location";
    static final String DEFAULT_LOCATION = "31.1880,121.4360";
    private static final long INTERVAL_MS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean destroyed;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
            if (!option.onceLocation && !destroyed) {
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (destroyed) {
            return;
        }
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        destroyed = true;
        listener = null;
    }

    private static AMapLocation locate() {
        AMapLocation fix = new AMapLocation("lbs");
        String setting = System.getProperty(PROPERTY, DEFAULT_LOCATION);
        String[] parts = setting.split(",");
        double lat;
        double lng;
        try {
            if (parts.length != 2) {
                throw new NumberFormatException();
            }
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (NumberFormatException e) {
            fix.setError(1, PROPERTY + " is not \"lat,lng\": " + setting);
            return fix;
        }
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(30f);
        fix.setTime(System.currentTimeMillis());
        PoiData.Place place = PoiData.nearest(lat, lng);
        if (place != null) {
            fix.setPlace(place.formatAddress(), place.city, place.cityCode, place.district,
                    place.adCode);
        }
        return fix;
    }
}
