/*
 * Draws a circular progress gauge: a filled disc, a ring in circleColor, the display value
 * centred, a string resource near the bottom of the ring, and a progress arc that starts at 12
 * o'clock. Style 0 draws the arc as a stroke and moves a bitmap made from an inflated layout to
 * the arc's end. Style 1 draws a filled sector. All geometry comes from half the width, used for
 * both x and y of the centre. setMax, setProgress and setDisplayValue change state; the last two
 * request a redraw through postInvalidate.
 */
package com.talrilix.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.talrilix.R;
import com.talrilix.util.ViewBitmapUtil;

/**
 * 自定义环形进度条控件
 * 
 */
public class RoundProgressBar extends View {
	/**
	 * One paint is shared by every drawing step in onDraw, so each step resets color, style, width
	 * and text settings before use.
	 */
	private Paint paint = new Paint();

	private float strokeWidth;
	private float textSize;

	/**
	 * subTextSize:内部小文字大小
	 */
	private float subTextSize;

	/**
	 * 进度条最大值
	 */
	private int max;

	/**
	 * 当前进度
	 */
	private int progress;

	/**
	 * Starts as max / 10, e.g. 10 when max is 100, until setDisplayValue replaces it.
	 */
	private int displayValue;//显示值
	/**
	 * 显示的文本是否显示进度
	 */
	private boolean centered;

	/**
	 * 圆环的颜色
	 */
	private int circleColor;
	/**
	 * 圆环进度的颜色
	 */
	private int progressColor;
	/**
	 * 中间进度百分比的字符串的颜色
	 */
	private int textColor;
	private int subTextColor;

	/**
	 * 进度值文字描述和内部小文字描述的偏移值
	 */
	private float subTextOffset;

	/**
	 * 内圈和外圈的间距
	 */
	private float padding;

	/**
	 * 样式：空心或者实心
	 */
	private int style;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RoundProgressBar);

		// 获取自定义属性和默认值
		circleColor = mTypedArray.getColor(
				R.styleable.RoundProgressBar_roundColor,
				Color.RED);
		progressColor = mTypedArray.getColor(
				R.styleable.RoundProgressBar_roundProgressColor,
				Color.GREEN);
		textColor = mTypedArray.getColor(
				R.styleable.RoundProgressBar_textColor,
				Color.GREEN);
		subTextColor = mTypedArray.getColor(
				R.styleable.RoundProgressBar_mtextColor,
				Color.GREEN);

		// These defaults are raw pixel values returned as given, not scaled for screen density.
		textSize = mTypedArray.getDimension(
				R.styleable.RoundProgressBar_textSize,
				15);
		
		subTextSize = mTypedArray.getDimension(
				R.styleable.RoundProgressBar_mtextSize, 5);

		strokeWidth = mTypedArray.getDimension(
				R.styleable.RoundProgressBar_roundWidth, 5);

		// A max of 0 keeps the sweep at 0 until setMax gives a positive value.
		max = mTypedArray.getInteger(
				R.styleable.RoundProgressBar_max, 0);
		displayValue = max / 10;
		centered = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable,
				true);

		style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 0);
		subTextOffset = mTypedArray.getDimension(
				R.styleable.RoundProgressBar_mtextMarginBottom,
				15);

		padding = mTypedArray.getDimension(R.styleable.RoundProgressBar_RingMargin,
				15);
		mTypedArray.recycle();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		/*
		 * 画最外层的大圆环
		 */

		int centre = getWidth() / 2; // 获取圆心的x坐标
		// E.g. width 200, strokeWidth 5 and padding 15 give centre 100 and outerRadius (int)(100 -
		// 2.5 - 15) = 82.
		int outerRadius = (int) (centre - strokeWidth / 2 - padding); // 获取圆环的半径
		// The outer disc uses a fixed color rather than circleColor.
		paint.setColor(Color.parseColor("#46CD8C")); // 设置圆环的颜色
		paint.setStyle(Paint.Style.FILL); // 设置实心
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre, centre, outerRadius, paint); // 画出圆环

		/*
		 * 画内圆环
		 */
		int innerRadius = (int) (centre - strokeWidth / 2 - padding * 2); // 获取圆环的半径
		// The ring sits a further padding inside the disc, e.g. (int)(100 - 2.5 - 30) = 67 with
		// the numbers above.
		paint.setColor(circleColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(strokeWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre, centre, innerRadius, paint); // 画出圆环

		// The shared paint still carries the ring's settings, so width, color, size and typeface
		// are reset before the text is measured.
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
		float textWidth = paint.measureText(displayValue + "");
		
		// x centres the string by its measured width; the baseline sits half a text size below the
		// centre, e.g. 7.5 px for size 15.
		canvas.drawText(displayValue + "", centre - textWidth / 2,
				centre + textSize / 2, paint);// 画出显示值

		// 画描述文字
		paint.setStrokeWidth(0);
		paint.setColor(subTextColor);

		paint.setTextSize(subTextSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
		
		// The label is offset by half its text size, not by its measured width. Its baseline is
		// centre + innerRadius + subTextSize / 2 - subTextOffset, e.g. 100 + 67 + 2.5 - 15 =
		// 154.5.
		canvas.drawText(getResources().getString(R.string.s),
				centre - subTextSize / 2, centre + innerRadius + subTextSize / 2 - subTextOffset
				, paint);

		 
		/*
		 * 画进度圆环
		 */
		paint.setStrokeWidth(strokeWidth * 3); // 设置圆环的宽度
		// The arc is stroked three times as wide as the ring.
		paint.setColor(progressColor); // 设置进度的颜色
		// The arc's bounds are those of the inner ring, so the arc lies on that ring.
		RectF oval = new RectF(centre - innerRadius, centre - innerRadius,
				centre + innerRadius, centre + innerRadius); // 用于定义的圆弧的形状和大小的界限
		// Integer degrees, e.g. progress 25 of max 100 gives 90; a max of 0 gives 0 and avoids
		// dividing by zero.
		int sweep = max > 0 ? 360 * progress / max : 0;
		switch (style) {
		case 0:
			paint.setStyle(Paint.Style.STROKE);
			// A start angle of -90 begins at 12 o'clock, and a positive sweep runs clockwise.
			canvas.drawArc(oval, -90, sweep, false, paint); // 根据进度画圆弧
			
			// The layout is inflated and turned into a bitmap on every draw of style 0.
			Bitmap target = ViewBitmapUtil.convertViewToBitmap(LayoutInflater
					.from(getContext())
					.inflate(
							R.layout.cicle_bitmap,
							null));
			paint.setAntiAlias(true);
			Matrix matrix = new Matrix();
			// First the bitmap is put at the top of the ring, using its height for both offsets.
			// It is then rotated about the centre by the sweep, e.g. 90 degrees brings it to 3
			// o'clock.
			matrix.postTranslate(centre - target.getHeight() / 2,
					centre - innerRadius - target.getHeight() / 2);
			matrix.postRotate(sweep, centre, centre);
			canvas.drawBitmap(target, matrix, paint); // 根据进度画dot点
			
			break;
		case 1:
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// Zero progress skips the sector entirely.
			if (progress != 0) {
				canvas.drawArc(oval, -90, sweep, true, paint); // 根据进度画圆弧
			}
			break;
		}
	}

	/**
	 * 设置进度的最大值
	 */
	public synchronized void setMax(int max) {
		// The current progress is neither re-clamped nor redrawn; the new max takes effect on the
		// next draw.
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	/**
	 * 设置进度
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			// Values above max are clamped, e.g. 150 with max 100 stores 100.
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			// postInvalidate lets this be called from threads other than the UI thread.
			postInvalidate();
		}

	}
/**
 * 设置内部显示值
 */
	public void setDisplayValue(int displayValue) {
		// Any int is accepted and shown as is at the next redraw.
		this.displayValue = displayValue;
		postInvalidate();
	}

}
