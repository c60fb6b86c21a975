/*
 * Reacts to the end of a map camera move that followed a user drag, turning the new map center
 * into the pickup pin. MapTouchListener3 raises activity.pendingFlag for a drag, and this listener
 * consumes it. It compares the new center with the stored "lat"/"lng" pin and then takes one of
 * three paths: ask for confirmation through DragPinDialogCallback, ignore a tiny shift, or save
 * the point, restart the driver thread and reverse-geocode it.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.tencent.stat.StatService;

class CameraChangeListener implements AMap.OnCameraChangeListener {
	final MapDrvActivity activity;

	CameraChangeListener(MapDrvActivity paramMapDrvActivity) {
		this.activity = paramMapDrvActivity;
	}

	public void onCameraChange(CameraPosition paramCamera) {
	}

	public void onCameraChangeFinish(CameraPosition paramCamera) {
		// Camera moves that were not flagged end here; clearing the flag makes sure each drag is
		// handled once.
		if (!this.activity.pendingFlag) {
			return;
		}
		this.activity.pendingFlag = false;
		// While navigating, a jump of more than 300 m from the saved pin needs confirmation, and
		// navigating is cleared so later drags skip the dialog.
		if (this.activity.navigating
				&& AMapUtils.calculateLineDistance(paramCamera.target,
						new LatLng(
								Double.valueOf(
										this.activity.preferences.getString(
												"lat", "0")).doubleValue(),
								Double.valueOf(
										this.activity.preferences.getString(
												"lng", "0")).doubleValue())) > 300.0F) {
			new DragPinDialogCallback(this, paramCamera)
					.showDialogWithTexts(
							this.activity,
							true,
							"",
							this.activity.getResString(R.string.ok),
							this.activity.getResString(R.string.cancel),
							this.activity
									.getResString(R.string.distance_title));
			this.activity.navigating = false;
			return;
		}
		// A shift under 10 m, for example 6 m from the saved pin, counts as jitter and changes
		// nothing.
		if (AMapUtils.calculateLineDistance(paramCamera.target,
				new LatLng(Double.valueOf(
						this.activity.preferences.getString("lat", "0"))
						.doubleValue(), Double.valueOf(
						this.activity.preferences.getString("lng", "0"))
						.doubleValue())) < 10.0F) {
			return;
		}
		this.activity.playOrderViewAnimation();
		this.activity.preferences.edit()
				.putString(
						"lat",
						new StringBuilder(String
								.valueOf(paramCamera.target.latitude))
								.toString()).commit();
		this.activity.preferences.edit()
				.putString(
						"lng",
						new StringBuilder(String
								.valueOf(paramCamera.target.longitude))
								.toString()).commit();

		// The order panel is forced visible when the viewed city differs from the seek city;
		// otherwise it is visible only while the left menu reads 取消.
		if (!this.activity.preferences.getString("city_code", "").equals(
				this.activity.preferences.getString(
						"real_city_code_for_seek", ""))) {

			this.activity.myOrderView.setOrderVisible(true);
		} else {
			this.activity.myOrderView.setOrderVisible(this.activity.leftMenuText
					.getText().toString().equals("取消"));
		}

		this.activity.startDriverThread(false);
		this.activity.addressText.setText(this.activity
				.getResString(R.string.location_ing));
		this.activity.reverseGeocode(paramCamera.target);

		StatService.trackCustomEvent(this.activity, "main_drag_pin");
	}
}
