/*
 * When the driver's avatar image finishes loading, it builds a map marker view from
 * order_driver_item with the bitmap and the distance text. It then replaces the activity's
 * driverMarker with a new marker at the given position. Position and text are fixed when the
 * listener is created for that load.
 */
package com.talrilix.activity;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrilix.R;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

class DriverMarkerLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final CurrentOrderNewActivity activity;
	private final String distanceText;
	private final LatLng position;

	DriverMarkerLoadListener(CurrentOrderNewActivity activity,String distanceText,LatLng position){this.activity = activity;this.distanceText = distanceText;this.position = position;}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// If the activity is finishing or has no mapView, nothing is drawn and super is not
		// called.
		if (!this.activity.isFinishing()&&this.activity.mapView != null) {
			View mTxtView = LayoutInflater.from(this.activity).inflate(R.layout.order_driver_item, null);
			ImageView mIcon = (ImageView)mTxtView.findViewById(R.id.imguser);
			mIcon.setImageBitmap(loadedImage);
			TextView txt_juli = (TextView)mTxtView.findViewById(R.id.txt_juli);
			txt_juli.setText(this.distanceText);

			// The old marker is removed first, so one driver marker is left on the map after each
			// load.
			if (this.activity.driverMarker != null) {
				this.activity.driverMarker.remove();
			}

			MarkerOptions options = new MarkerOptions().position(this.position)
					.icon(BitmapDescriptorFactory.fromView(mTxtView));
			this.activity.driverMarker = this.activity.aMap.addMarker(options);

			// super receives the inflated marker view rather than the view the loader passed in.
			super.onLoadingComplete(imageUri, mTxtView, loadedImage);
		}
	}
}
