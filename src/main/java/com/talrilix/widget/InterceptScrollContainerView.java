/*
 * A LinearLayout whose onInterceptTouchEvent always returns true, so its children never receive
 * touch events and all gestures go to this container's own onTouchEvent.
 */
package com.talrilix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptScrollContainerView extends LinearLayout {

    public InterceptScrollContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.i("pdwy", "ScrollContainer onInterceptTouchEvent");
        return true;
    }

}
