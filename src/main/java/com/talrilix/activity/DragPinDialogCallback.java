/*
 * Confirmation dialog shown when a drag moved the pin more than 300 m during navigation. Cancel
 * snaps the camera back to the real location and re-arms the drag flag. Confirm accepts the
 * dragged center as the new pickup, with the same save, refresh and geocode steps as
 * CameraChangeListener.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.customView.AbstractConfirmDialog;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.tencent.stat.StatService;

class DragPinDialogCallback extends AbstractConfirmDialog {
	final CameraChangeListener owner;
	private final CameraPosition position;

	DragPinDialogCallback(CameraChangeListener paramCameraCameraChangeListener,
			CameraPosition paramCamera) {
		this.owner = paramCameraCameraChangeListener;
		this.position = paramCamera;
	}

	@Override
	public void onCancel() {
		LatLng localLatLng = new LatLng(Double.valueOf(
				this.owner.activity.preferences.getString("reallat", "0"))
				.doubleValue(), Double.valueOf(
				this.owner.activity.preferences.getString("reallng", "0"))
				.doubleValue());
		// The "reallat"/"reallng" pair holds the device fix, which is separate from the
		// "lat"/"lng" pin; the zoom stays at the activity's zoomLevel.
		this.owner.activity.aMap.animateCamera(CameraUpdateFactory
				.newLatLngZoom(localLatLng, this.owner.activity.zoomLevel));
		// With pendingFlag set, the snap-back goes through CameraChangeListener like a drag;
		// navigating is already cleared, so unless it lands within 10 m of the pin it stores the
		// real location as the pin.
		this.owner.activity.pendingFlag = true;
		this.owner.activity.startDriverThread(false);
	}

	@Override
	public void onConfirm() {
		this.owner.activity.playOrderViewAnimation();
		// Coordinates are stored as decimal strings, and readers parse them back into numbers.
		this.owner.activity.preferences.edit()
				.putString(
						"lat",
						new StringBuilder(String.valueOf(this.position.target.latitude))
								.toString()).commit();
		this.owner.activity.preferences
				.edit()
				.putString(
						"lng",
						new StringBuilder(String
								.valueOf(this.position.target.longitude))
								.toString()).commit();
		this.owner.activity.startDriverThread(false);
		this.owner.activity.addressText.setText(this.owner.activity
				.getResString(R.string.location_ing));
		this.owner.activity.reverseGeocode(this.position.target);

		StatService.trackCustomEvent(this.owner.activity, "main_drag_pin");
	}
}
