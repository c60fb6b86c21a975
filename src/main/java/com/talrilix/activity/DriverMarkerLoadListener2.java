/*
 * Builds the driver's map marker once the avatar image finishes loading. It inflates the driver
 * item layout, then places the bitmap and the given label in it. It then removes any previous
 * driver marker and adds a new one at the given position, with the inflated layout rendered as the
 * icon. The new marker is stored on the activity so the next load can remove it, which keeps this
 * path to one driver marker at a time.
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

class DriverMarkerLoadListener2 extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    DriverMarkerLoadListener2(CurrentOrderProcedureActivity activity,
                              String label, LatLng position) {
        this.activity = activity;
        this.label = label;
        this.position = position;
    }

    final CurrentOrderProcedureActivity activity;
    private final String label;
    private final LatLng position;

    @Override
    public void onLoadingComplete(String imageUri, View imageView, Bitmap bitmap) {
        // Skipped while the activity is finishing or has no map view, so a late image callback
        // does not touch the map.
        if (!activity.isFinishing() && activity.mapView != null) {
            View driverInfoLayout = LayoutInflater.from(activity)
                    .inflate(R.layout.order_driver_item, null);

            ImageView imageViewAvatar = (ImageView) driverInfoLayout
                    .findViewById(R.id.imguser);

            imageViewAvatar.setImageBitmap(bitmap);

            TextView distanceText = (TextView) driverInfoLayout
                    .findViewById(R.id.txt_juli);

            // The label is whatever text the caller passed in, shown in the txt_juli view.
            distanceText.setText(label);

            // Removing the old marker first keeps one driver marker instead of one per refresh.
            if (activity.driverMarker != null) {
                activity.driverMarker.remove();
            }

            MarkerOptions markerOptions = new MarkerOptions().position(position)
                    .icon(BitmapDescriptorFactory.fromView(driverInfoLayout));

            activity.driverMarker = activity.aMap.addMarker(markerOptions);

            // The inflated layout, not the original image view, is passed to the superclass.
            super.onLoadingComplete(imageUri, driverInfoLayout, bitmap);
        }
    }
}
