/*
 * Stand-in for the AMap SDK (not served by Maven Central): the source of the map's my-location
 * fixes. AMap activates it when the my-location layer is enabled.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
