/*
 * Click handler for the order-location button. It restores autoCenter and, when the order has an
 * id and both coordinates, fits the map around the driver and the order's start point.
 */
package com.talrilix.activity;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderLocationClickListener implements View.OnClickListener {
	final CurrentOrderNewActivity activity;

	OrderLocationClickListener(CurrentOrderNewActivity activity){this.activity = activity;}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.activity.autoCenter = true;
		if (this.activity.orderDetail != null&&this.activity.orderDetail.getOrderId() != null&&this.activity.orderDetail.getLatitude() != null&&this.activity.orderDetail.getLongitude() != null) {
			// The coordinates are strings parsed with Float.valueOf, so a non-numeric value throws
			// NumberFormatException.
			LatLng latLng = new LatLng(Float.valueOf(this.activity.orderDetail.getLatitude()),Float.valueOf(this.activity.orderDetail.getLongitude()));
			this.activity.fitDriverAndStart(latLng);
		}
	}
}
