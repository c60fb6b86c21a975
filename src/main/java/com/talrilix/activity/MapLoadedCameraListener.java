/*
 * Once the map has loaded, moves the camera to the last position saved in preferences at the
 * activity's zoomLevel.
 */
package com.talrilix.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

class MapLoadedCameraListener implements AMap.OnMapLoadedListener {
	final CurrentOrderNewActivity activity;

	MapLoadedCameraListener(CurrentOrderNewActivity activity){this.activity = activity;}

	@Override
	public void onMapLoaded() {
		// The values are stored as strings and parsed with Float.valueOf. A missing key gives "0",
		// which centres at (0, 0), and a non-numeric value throws NumberFormatException.
		LatLng latLng = new LatLng(Float.valueOf(this.activity.preferences.getString("lat", "0")),
				Float.valueOf(this.activity.preferences.getString("lng", "0")));
		this.activity.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, this.activity.zoomLevel));
	}
}
