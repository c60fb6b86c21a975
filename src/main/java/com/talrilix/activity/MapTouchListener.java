/*
 * Watches touches on the map to tell a tap from a drag. It saves the down and up coordinates on
 * the activity and turns off autoCenter when the finger moved far enough.
 */
package com.talrilix.activity;

import android.view.MotionEvent;

import com.amap.api.maps.AMap;

class MapTouchListener implements AMap.OnMapTouchListener {
	final CurrentOrderNewActivity activity;

	MapTouchListener(CurrentOrderNewActivity activity){this.activity = activity;}


	@Override
	public void onTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// mapLoadCount and pendingCount hold the down x and y. retryCount and lastStatus hold
			// the up x and y, truncated to int.
			this.activity.mapLoadCount = (int)event.getX();
			this.activity.pendingCount = (int)event.getY();
			break;
		case MotionEvent.ACTION_UP:
			this.activity.retryCount = (int)event.getX();
			this.activity.lastStatus = (int)event.getY();
			// a drag of more than 12 pixels stops the automatic centering
			if(Math.abs(this.activity.retryCount - this.activity.mapLoadCount)
					>12 || Math.abs(this.activity.lastStatus - this.activity.pendingCount)
					 >12 ){
				// Example: down at (100, 200) and up at (110, 215) gives dx 10 and dy 15, and 15 >
				// 12 turns autoCenter off. OrderLocationClickListener turns it back on.
				this.activity.autoCenter = false;
			}
			break;
		default:
			break;
		}
	}
}
