/*
 * Stand-in for the SlidingMenu library (com.slidingmenu.lib, not served by Maven Central): a
 * plain FrameLayout that wraps the activity's content and holds a side menu above it. The menu
 * is hidden until toggle() shows it; toggle() hides it again. No sliding, no animation, no
 * gestures: the touch mode is kept but nothing swipes.
 */
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    /** The menu sits at the right edge. */
    public static final int RIGHT = 1;

    /** attachToActivity style: the activity's content view (not the whole window) is wrapped. */
    public static final int SLIDING_CONTENT = 1;

    /** Touch mode: the content above never opens the menu by touch. */
    public static final int TOUCHMODE_NONE = 2;

    public interface OnOpenedListener {
        void onOpened();
    }

    private int mode = RIGHT;
    private int touchModeAbove;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private int behindOffset;
    private float fadeDegree;
    private View menuView;
    private OnOpenedListener onOpenedListener;

    public SlidingMenu(Activity activity) {
        super(activity);
    }

    public void setMode(int mode) {
        this.mode = mode;
        layoutMenu();
    }

    /**
     * Takes the views of the activity's content frame (android.R.id.content) into this view and
     * puts this view in their place. The only style the app uses is SLIDING_CONTENT.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            addView(child, getChildCount() - (menuView == null ? 0 : 1));
        }
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getContext().getDrawable(resId);
        invalidate();
    }

    /** The width of content left uncovered beside the open menu. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        layoutMenu();
    }

    /** How much the content darkens while the menu is open (0 none, 1 black). */
    public void setFadeDegree(float degree) {
        fadeDegree = degree;
        invalidate();
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    /** Inflates the menu layout into this view, hidden until toggle() shows it. */
    public void setMenu(int layoutResId) {
        if (menuView != null) {
            removeView(menuView);
        }
        menuView = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        // Taps on the open menu stay in it instead of reaching the content underneath.
        menuView.setClickable(true);
        menuView.setVisibility(View.GONE);
        addView(menuView);
        layoutMenu();
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        onOpenedListener = listener;
    }

    /** Shows the menu when hidden (then tells the OnOpenedListener) and hides it when shown. */
    public void toggle() {
        if (menuView == null) {
            return;
        }
        if (menuView.getVisibility() == View.VISIBLE) {
            menuView.setVisibility(View.GONE);
        } else {
            menuView.setVisibility(View.VISIBLE);
            if (onOpenedListener != null) {
                onOpenedListener.onOpened();
            }
        }
        invalidate();
    }

    private void layoutMenu() {
        if (menuView == null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mode == RIGHT) {
            params.gravity = Gravity.RIGHT;
            params.leftMargin = behindOffset;
        } else {
            params.gravity = Gravity.LEFT;
            params.rightMargin = behindOffset;
        }
        menuView.setLayoutParams(params);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child == menuView && menuView.getVisibility() == View.VISIBLE) {
            if (fadeDegree > 0f) {
                int alpha = Math.round(Math.min(fadeDegree, 1f) * 255);
                canvas.drawColor(Color.argb(alpha, 0, 0, 0));
            }
            if (shadowDrawable != null && shadowWidth > 0) {
                if (mode == RIGHT) {
                    int edge = menuView.getLeft();
                    shadowDrawable.setBounds(edge - shadowWidth, 0, edge, getHeight());
                } else {
                    int edge = menuView.getRight();
                    shadowDrawable.setBounds(edge, 0, edge + shadowWidth, getHeight());
                }
                shadowDrawable.draw(canvas);
            }
        }
        return super.drawChild(canvas, child, drawingTime);
    }
}
