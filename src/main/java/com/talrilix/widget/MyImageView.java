/*
 * Renders the current drawable into an offscreen bitmap on each press, then maps the touch point
 * back through the inverse image matrix to read and log the pixel under the finger. Any drag spins
 * the whole view. One RotateAnimation built in the constructor is shared: getAnimation returns it
 * and the move handler restarts it. Every touch event is consumed.
 */
package com.talrilix.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class MyImageView  extends ImageView{

	private RotateAnimation rotateAnimation;
	
	private Bitmap bitmap = null;
	
	@Override
	public Animation getAnimation() {
		return getRotateAnimation();
	}
	
	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// A full counterclockwise turn about the view's center, lasting 2.5 s; fill-after keeps
		// the end transform applied once it finishes.
		rotateAnimation = new RotateAnimation(0, -360,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());//不停顿
		rotateAnimation.setDuration(2500);//设置动画持续时间
		rotateAnimation.setFillAfter(true);
	}

	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		rotateAnimation = new RotateAnimation(0, -360,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());//不停顿
		rotateAnimation.setDuration(2500);//设置动画持续时间
		rotateAnimation.setFillAfter(true);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		{
			float[] values=new float[9];
			
			// The drawable is rendered at its intrinsic size, or at the view's size when it has none.
			int w = getDrawable().getIntrinsicWidth() > 0 ? getDrawable().getIntrinsicWidth() : Math.max(getWidth(), 1);
			int h = getDrawable().getIntrinsicHeight() > 0 ? getDrawable().getIntrinsicHeight() : Math.max(getHeight(), 1);
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); 
			Canvas canvas = new Canvas(bitmap); 
			getDrawable().setBounds(0, 0, canvas.getWidth(), canvas.getHeight()); 
			getDrawable().draw(canvas);
			
			Matrix matrix = getImageMatrix();
			// Indices 2 and 5 of the 3x3 values are the x and y translation printed below.
			matrix.getValues(values);
			Log.e("bitmap  x  y", bitmap.getWidth()+""+bitmap.getHeight());

			Log.e("matrix  x  y", values[2]+""+values[5]);
			Log.e("envent  x  y", event.getX()+""+event.getY());
			
			Matrix inverse = new Matrix();
			matrix.invert(inverse);
			// The image matrix places the drawable inside the padding, so padding is removed
			// before inverting. Example: scale 2, x translate 10, no padding, touch x 50 gives (50
			// - 10) / 2 = 20.
			float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
			inverse.mapPoints(point);
			// Points outside the bitmap are skipped, so getPixel only gets in-range coordinates.
			if(point[0] >= 0 && point[0]<bitmap.getWidth()
					&& point[1] >= 0 && point[1]<bitmap.getHeight()){
				int pixel = bitmap.getPixel((int)point[0], (int)point[1]);
				Log.e("pixel", pixel+"");
			}
			
			break;
		}
		case MotionEvent.ACTION_MOVE:
			Log.v("ACTION_MOVE", "ACTION_MOVE");
			// Called on every move event, so a continuing drag keeps restarting the spin from 0.
			this.startAnimation(rotateAnimation);
			break;
		case MotionEvent.ACTION_UP:
			break;

		default:
			break;
		}
		
		// Returning true for every action keeps the gesture's later move and up events coming
		// here.
		return true;
	}
	public  RotateAnimation getRotateAnimation() {
		return rotateAnimation;
	}
	
}
