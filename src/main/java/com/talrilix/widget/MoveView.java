/*
 * View that turns a touch gesture into a left or right slide callback. It stores the down
 * position, and on lift it compares horizontal and vertical travel and notifies the SlipListener
 * only when horizontal travel is larger.
 */
package com.talrilix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 实现划出和划入的自定义view
 */
public class MoveView extends View {
	private int downX;
	private int downY;

	public MoveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MoveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MoveView(Context context) {
		super(context);
	}

	public interface SlipListener {
		// 侧滑请求接口
		public void onSlideLeft();// 侧滑至左边

		public void onSlideRight();// 侧滑至右边
	}

	private SlipListener slipListener;// 侧滑请求接监听器

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int moveX = (int) event.getX();
		int moveY = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN://按下时
			downX = moveX;
			downY = moveY;
			break;

		case MotionEvent.ACTION_UP://抬起时
			int difX = moveX - downX;
			int difY = moveY - downY;
			// Example: down at (100,200), up at (160,230) gives difX 60 and difY 30, so
			// onSlideRight fires; difX 0 takes the else branch but never fires, since 0 is not
			// greater than any absolute difY.
			if (difX > 0) {//左半边-->右半边平滑动
				if (Math.abs(difX) > Math.abs(difY)) {
					// setViewSlipListener must have been called before the first qualifying slide.
					slipListener.onSlideRight();
				}
			} else {//右半边-->左半边平滑动
				if (Math.abs(difX) > Math.abs(difY)) {
					slipListener.onSlideLeft();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		}
		// Returning true on ACTION_DOWN is also what makes the later ACTION_UP reach this view.
		return true;//阻止事件下发至下层
	}

	public void setViewSlipListener(SlipListener listener) {
		slipListener = listener;
	}

}
