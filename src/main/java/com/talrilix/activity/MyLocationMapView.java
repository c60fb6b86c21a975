/*
 * Map view that passes each touch to the base map and then always reports it as consumed, whatever
 * the base returned.
 */
package com.talrilix.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;

public class MyLocationMapView extends MapView {

	/**
	 * Static, so one value is shared by every instance.
	 */
	static PopupOverlay popupOverlay = null;
	public MyLocationMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyLocationMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLocationMapView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!super.onTouchEvent(event) && popupOverlay != null) {
			event.getAction();
		}
		return true;
	}
}
