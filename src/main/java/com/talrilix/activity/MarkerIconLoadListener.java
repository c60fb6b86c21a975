/*
 * Builds driver markers once the shared marker icon bitmap has loaded. Each included driver in
 * activity.driverList becomes a 30 dp ImageView holding that bitmap, which is rendered into
 * MarkerOptions. Each marker's position is also appended to the list given to the constructor. The
 * new options replace the existing map markers as one batch, and the other loading callbacks do
 * nothing.
 */
package com.talrilix.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.talrilix.util.DensityUtil;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

class MarkerIconLoadListener implements ImageLoadingListener {
	final MapDrvActivity activity;
	private final ArrayList markers;

	MarkerIconLoadListener(MapDrvActivity paramMapDrvActivity,
			ArrayList paramArrayList) {
		this.activity = paramMapDrvActivity;
		this.markers = paramArrayList;
	}

	@Override
	public void onLoadingStarted(String paramString, View paramView) {
	}

	@Override
	public void onLoadingFailed(String paramString,
			View paramView, FailReason paramb) {
	}

	@Override
	@SuppressLint("NewApi")
	public void onLoadingComplete(String paramString, View paramView,
			Bitmap paramBitmap) {
		// The options are rebuilt from scratch on every load, so a repeated load does not
		// duplicate them.
		activity.markerOptionsList.clear();
		for (int i = 0; i < activity.driverList.size(); i++) {
			DriverSimpleInfoModel dr = activity.driverList.get(i);
			// In rewards-only mode, drivers with a distance above 3 are skipped: 3.5 is left out
			// while 3.0 is kept.
			if (!activity.rewardsOnly || !(dr.getDistance() > 3f)) {
				Double latitude = dr.getLatitude();
				Double longitude = dr.getLongitude();
				LatLng latlng = new LatLng(latitude.doubleValue(),
						longitude.doubleValue());
				markers.add(latlng);
				ImageView imageView = new ImageView(activity);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(
						DensityUtil.dip2px(activity, 30.0F),
						DensityUtil.dip2px(activity, 30.0F)));
				imageView
						.setBackgroundDrawable(new BitmapDrawable(paramBitmap));
				// The title is the driver's index in driverList, so it still points at the right
				// driver when filtered drivers leave gaps.
				MarkerOptions markerOptions = new MarkerOptions()
						.position(latlng)
						.icon(BitmapDescriptorFactory.fromView(imageView))
						.title(i + "");
				activity.markerOptionsList.add(markerOptions);
				activity.uiHandler.sendEmptyMessage(1);
			}
		}
		// When no driver qualifies, the previous markers stay on the map untouched.
		if (activity.markerOptionsList.size() > 0) {
			activity.removeMarkers();
			activity.markers = activity.aMap.addMarkers(
					activity.markerOptionsList, false);
		}

	}

	@Override
	public void onLoadingCancelled(String paramString, View paramView) {
	}
}
