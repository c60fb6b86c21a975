/*
 * When the map finishes loading, fits the camera to the stored bounds with 5 px padding if
 * boundsFitted is set, then clears the flag so the fit happens at most once.
 */
package com.talrilix.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;

class MapLoadedListener2 implements AMap.OnMapLoadedListener {
	final MapDrvActivity activity;

	MapLoadedListener2(MapDrvActivity paramMapDrvActivity) {
		this.activity = paramMapDrvActivity;
	}

	public void onMapLoaded() {
		if (this.activity.boundsFitted) {
			this.activity.aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
					this.activity.bounds, 5));
		}
		this.activity.boundsFitted = false;
	}
}
