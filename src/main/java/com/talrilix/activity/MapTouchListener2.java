/*
 * Tells a drag from a tap on the map. The press point and the release point are saved in the
 * activity's counters, and a move of more than 12 pixels on either axis turns driver following
 * off.
 */
package com.talrilix.activity;

import android.view.MotionEvent;

import com.amap.api.maps.AMap;

class MapTouchListener2 implements AMap.OnMapTouchListener {
    MapTouchListener2(CurrentOrderProcedureActivity activity) {
        this.activity = activity;
    }

    final CurrentOrderProcedureActivity activity;

    @Override
    public void onTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Coordinates are truncated to whole pixels before comparison.
                activity.counterA = (int) motionEvent.getX();
                activity.counterB = (int) motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                activity.counterC = (int) motionEvent.getX();
                activity.counterD = (int) motionEvent.getY();

                // a drag of more than 12 px stops following the driver
                if (Math.abs(activity.counterC - activity.counterA) > 12
                        || Math.abs(activity.counterD - activity.counterB) > 12) {
                    // Example: down at (100,100) and up at (110,113) gives dy 13, which is above
                    // 12, so following stops; up at (112,112) keeps following on.
                    activity.followDriver = false;
                }

                break;
        }
    }
}
