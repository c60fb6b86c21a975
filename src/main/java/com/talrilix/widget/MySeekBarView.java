/*
 * Three-stop slider. Touches anywhere on the inflated layout drag a thumb image along a line by
 * setting its left margin. Release snaps the thumb to the start, middle or end of the line and
 * records 0, 1 or 2 in position.
 */
package com.talrilix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class MySeekBarView extends LinearLayout implements View.OnTouchListener {

	private ImageView seekBarImage;
	private View lineView;
	private int lineWidth = 0;
	private int position = 0; // 0 1 2

	public MySeekBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.view_seek_bar_layout, this);
		seekBarImage = (ImageView) findViewById(R.id.seek_bar_iv);
		view.setOnTouchListener(this);
		lineView = findViewById(R.id.line_view);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		// Width is 0 until layout runs, so it is read at the first touch; if it is still 0 then,
		// it is read again next time.
		if (lineWidth == 0) {
			lineWidth = lineView.getWidth();
		}
		// Raw screen X, shifted left by 30dp.
		float x = event.getRawX() - dipToPx(30);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) seekBarImage.getLayoutParams();
			break;
		case MotionEvent.ACTION_UP:
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) seekBarImage.getLayoutParams();
			// Snap points are the quarter and three-quarter marks. With lineWidth 400, x 250 falls
			// between 100 and 300, so the thumb goes to 200 and position becomes 1.
			int center = lineWidth / 4;
			if (x < center) {
				lp.leftMargin = 0;
				position = 0;
			} else if (x >= center && x < 3 * center) {
				lp.leftMargin = lineWidth / 2;
				position = 1;
			} else {
				lp.leftMargin = lineWidth;
				position = 2;
			}
			seekBarImage.setLayoutParams(lp);
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves outside the line leave the thumb where it was.
			if (x >= 0 && x <= lineWidth) {
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) seekBarImage.getLayoutParams();
				layoutParams.leftMargin = (int) x;
				seekBarImage.setLayoutParams(layoutParams);
			}
			break;
		default:
			break;
		}
		return true;
	}

	private int dipToPx(int dip) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
	}

}
