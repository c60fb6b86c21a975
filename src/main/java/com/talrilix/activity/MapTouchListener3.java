/*
 * Tracks touches on the map to tell drags from taps. Action down records the start point and
 * clears pendingFlag; action up records the end point and raises pendingFlag for a drag, which
 * CameraChangeListener then consumes. Order panel visibility is also updated during moves and on
 * release.
 */
package com.talrilix.activity;

import android.view.MotionEvent;

import com.amap.api.maps.AMap;

class MapTouchListener3 implements AMap.OnMapTouchListener {
	final MapDrvActivity activity;

	MapTouchListener3(MapDrvActivity paramMapDrvActivity) {
		this.activity = paramMapDrvActivity;
	}

	public void onTouch(MotionEvent paramMotionEvent) {
		switch (paramMotionEvent.getAction()) {
		case 2:
			this.activity.myOrderView.setOrderVisible(true);
			break;
		case 0:
			this.activity.downX = ((int) paramMotionEvent.getX());
			this.activity.downY = ((int) paramMotionEvent.getY());
			this.activity.pendingFlag = false;
			break;
		case 1:

			if (!this.activity.leftMenuText.getText().toString().equals("取消")) {
				if (!this.activity.preferences.getString("city_code", "").equals(this.activity.preferences.getString("real_city_code_for_seek", ""))) {
					this.activity.myOrderView.setOrderVisible(true);
				}
				else {
					this.activity.myOrderView.setOrderVisible(false);
				}
			}
			else {
				this.activity.myOrderView.setOrderVisible(true);
			}

			this.activity.upX = ((int) paramMotionEvent.getX());
			this.activity.upY = ((int) paramMotionEvent.getY());

			// a move of more than 12px counts as a drag
			if ((Math.abs(this.activity.upX - this.activity.downX) > 12)
					|| (Math.abs(this.activity.upY - this.activity.downY) > 12)) {

				// For example, a down at (100, 200) and an up at (105, 215) differ by 15 px
				// vertically, so the flag is set.
				this.activity.pendingFlag = true;
			}
			break;
		}
	}
}
