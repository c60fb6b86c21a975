/*
 * Image-load callback that builds a custom map marker icon for one driver once the driver's photo
 * bitmap has loaded. It inflates the driver_item layout off-screen, fills in name, photo, medal
 * and a five-star rating, and renders that view into the icon of the marker at the stored index in
 * activity.markers.
 */
package com.talrilix.activity;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

class DriverMarkerIconListener extends SimpleImageLoadingListener {

	private final int index;
	private final DriverSimpleInfoModel model;
	final MapDrvActivity activity;

	DriverMarkerIconListener(MapDrvActivity activity, int index, DriverSimpleInfoModel model) {
		this.activity = activity;
		this.index = index;
		this.model = model;
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
		// Loading finishes asynchronously, so by then the activity may be closing, the map gone,
		// or the markers list shorter than index; the icon update is then dropped.
		if (activity.isFinishing() || activity.mapView == null
				|| activity.markers.size() <= index)
			return;
		// Inflated with no parent because the view is only rendered into a bitmap and never
		// attached.
		View markerView = LayoutInflater.from(activity).inflate(
				R.layout.driver_item, null);
		ImageView imguser = (ImageView) markerView.findViewById(R.id.imguser);
		TextView txtname = (TextView) markerView.findViewById(R.id.txtname);
		ImageView txtstar1 = (ImageView) markerView
				.findViewById(R.id.txtstar1);
		ImageView txtstar2 = (ImageView) markerView
				.findViewById(R.id.txtstar2);
		ImageView txtstar3 = (ImageView) markerView
				.findViewById(R.id.txtstar3);
		ImageView txtstar4 = (ImageView) markerView
				.findViewById(R.id.txtstar4);
		ImageView txtstar5 = (ImageView) markerView
				.findViewById(R.id.txtstar5);
		ImageView imgGoldMedal = (ImageView) markerView
				.findViewById(R.id.img_goldmedal);
		txtname.setText(model.getDriverName());
		imguser.setImageBitmap(bitmap);
		// Only level 1 shows the medal; other levels keep the layout's default visibility.
		if (model.getDriverLevel() == 1)
			imgGoldMedal.setVisibility(View.VISIBLE);
		ArrayList<Integer> stars = new ArrayList<Integer>();
		// Grade counts half stars: 7 gives three full (i < 3), a half at i = 3 (7 == 3*2+1) and
		// one empty; 10 or more gives five full.
		int mark = model.getGrade();
		for (int i = 0; i < 5; i++) {
			if (i < mark / 2)
				stars.add(R.drawable.fullstar_small);
			else if (mark == i * 2 + 1)
				stars.add(R.drawable.halfstar_small);
			else
				stars.add(R.drawable.emtystar_small);
		}
		txtstar1.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(
				activity.getResources(), stars.get(0)));
		txtstar2.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(
				activity.getResources(), stars.get(1)));
		txtstar3.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(
				activity.getResources(), stars.get(2)));
		txtstar4.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(
				activity.getResources(), stars.get(3)));
		txtstar5.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(
				activity.getResources(), stars.get(4)));

		activity.markers.get(index).setIcon(
				BitmapDescriptorFactory.fromView(markerView));
		super.onLoadingComplete(uri, view, bitmap);
	}
}
