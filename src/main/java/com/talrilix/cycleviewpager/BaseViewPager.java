/*
 * ViewPager whose swipe paging can be switched off. When scrollEnabled is false,
 * onInterceptTouchEvent never claims a touch, so the child views keep receiving them. Paging is
 * enabled by default.
 */
package com.talrilix.cycleviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BaseViewPager extends ViewPager{
    private boolean scrollEnabled = true;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean enable){
        this.scrollEnabled =enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only interception is blocked; touches that reach the pager itself still go to
        // ViewPager's own handling.
        if(scrollEnabled){
            return super.onInterceptTouchEvent(ev);
        }else{
            return false;
        }
    }
}
