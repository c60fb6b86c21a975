/*
 * Draws the ImageView's drawable as a circle or a rounded rectangle by painting a shape filled
 * with a BitmapShader made from the drawable. In circle mode onMeasure forces a square view and
 * sets the radius. onSizeChanged supplies the rectangle for rounded mode. Every onDraw rebuilds
 * the shader from the current drawable and scales it before drawing the shape. Shape type and
 * corner radius survive instance-state save and restore.
 */
package com.talrilix.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;

import com.talrilix.R;

public class RoundImageView extends ImageView{
	private Paint paint = new Paint();
	private Matrix matrix = new Matrix();
	private BitmapShader shader;
	/**
	 * 0 means circle; onDraw draws a rounded rectangle only for 1 and a circle for any other
	 * value.
	 */
	private int shapeType;
	/**
	 * radius and diameter are only set by onMeasure in circle mode and stay 0 otherwise.
	 */
	private int radius;
	private int diameter;
	private RectF rect;
	private int borderRadius;// 圆角矩形的圆角弧度
	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		// Attributes are read by position: index 0 is the corner radius, defaulting to 6dp in
		// pixels, and index 1 is the shape, defaulting to 1.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.RoundImageView);
		// 默认为6dp
		borderRadius = a.getDimensionPixelSize(0,
						(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
										6, getResources().getDisplayMetrics()));
		shapeType = a.getInt(1,1);
		a.recycle();
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (shapeType == 0) {
			// Circle mode shrinks the view to a square of its smaller side, e.g. 200x120 measures
			// as 120x120 with radius 60.
			diameter = Math.min(getMeasuredWidth(), getMeasuredHeight());
			radius = diameter / 2;
			setMeasuredDimension(diameter, diameter);
		}
	}


	/**
	 * The matrix only scales, so the image stays anchored at the view's top-left corner and any
	 * overflow is cut off at the right and bottom.
	 */
	private void refreshShader() {
		float scale = 1.0f;
		Drawable drawable = getDrawable();
		if(drawable != null) {
			Bitmap bitmap = drawableToBitmap(drawable);
			shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			if (shapeType == 0) {
				// Circle mode makes the shorter bitmap side match the diameter, e.g. a 300x200
				// bitmap with diameter 100 gets scale 0.5.
				int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
				scale = 1.0f * diameter / bSize;
			} else if (shapeType == 1) {
				Log.e("TAG", "b'w = " + bitmap.getWidth() + " , b'h = " + bitmap.getHeight());
				if(bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
					// Rounded mode takes the larger ratio so the bitmap covers the whole view,
					// e.g. view 200x100 and bitmap 100x100 gives max(2, 1) = 2.
					scale = Math.max(1.0f * getWidth() / bitmap.getWidth(), 1.0f * getHeight() / bitmap.getHeight());
				}
			}
			matrix.setScale(scale, scale);
			shader.setLocalMatrix(matrix);
			paint.setShader(shader);
		}
	}
	@Override
	protected void onDraw(Canvas canvas) {
		Log.e("TAG", "onDraw");
		if(getDrawable() == null) {
			return;
		}
		// The shader is rebuilt on each draw, so a new drawable shows without extra calls; a
		// non-bitmap drawable is rendered to a fresh bitmap each time.
		refreshShader();
		if (shapeType == 1) {
			// 绘制圆角矩形图片
			if (canvas == null || rect == null || paint == null) {
				return;
			}
			canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);
		} else {
			//绘制圆形图片
			canvas.drawCircle(radius, radius, radius, paint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The rounded-rectangle branch of onDraw draws over this full-size rectangle.
		super.onSizeChanged(w, h, oldw, oldh);
		// 圆角图片的范围
		rect = new RectF(0, 0, w, h);
	}

	/**
	 * drawable转bitmap
	 */
	private Bitmap drawableToBitmap(Drawable drawable) {
		// A BitmapDrawable hands back its own bitmap without any drawing.
		if(drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			return bitmapDrawable.getBitmap();
		} else {
			// Other drawables are rendered once at their intrinsic size, or at the view's size when they have none.
			int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
			int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, w, h);
			drawable.draw(canvas);
			return bitmap;
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		final Bundle bundle = new Bundle();
		// The parent's state is nested under its own key; onRestoreInstanceState reads the same
		// three keys back.
		bundle.putParcelable("state_instance", super.onSaveInstanceState());
		bundle.putInt("state_type", shapeType);
		bundle.putInt("state_border_radius", borderRadius);
		return bundle;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			final Bundle bundle = (Bundle) state;
			super.onRestoreInstanceState(bundle.getParcelable("state_instance"));
			shapeType = bundle.getInt("state_type");
			borderRadius = bundle.getInt("state_border_radius");
		} else {
			// State that is not a Bundle is passed to the parent unchanged.
			super.onRestoreInstanceState(state);
		}
	}

}
