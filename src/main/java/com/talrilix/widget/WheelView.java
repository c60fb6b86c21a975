/*
 * Lays the items side by side, one slot of itemWidth each, and moves between them by scrolling the
 * view itself, so a position on the wheel is a scrollX value. Size changes, new items,
 * setSelection and the end of a drag all set index and then post a WheelScrollRunnable built with
 * this view. onScrollFinished reports index to the listener, but only while index is inside the
 * list. onDraw highlights whichever item sits under the centre slot at the current scroll, so the
 * colour follows a drag before index changes.
 */
package com.talrilix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滚轮选择控件：一行显示若干项，选中项居中并高亮；拖动后松手自动对齐到最近的一项，并回调选中位置
 */
public class WheelView extends View {

	/**
	 * 选中回调
	 */
	public interface OnItemSelectedListener {
		void onItemSelected(int index);
	}

	/**
	 * 同时可见的项数（奇数，选中项在正中）
	 */
	private static final int DISPLAY_COUNT = 5;

	private final List<String> items = new ArrayList<String>();
	private OnItemSelectedListener listener;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastX;

	/**
	 * 当前选中项
	 */
	int index;
	/**
	 * 每一项的宽度（像素）
	 */
	int itemWidth;
	/**
	 * 选中项居中时左侧留出的宽度（像素），第 index 项居中时 scrollX = index * itemWidth - offset
	 */
	int offset;

	public WheelView(Context context) {
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				getResources().getDisplayMetrics()));
		linePaint.setColor(Color.parseColor("#FF8800"));
		linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
				getResources().getDisplayMetrics()));
	}

	public void setItems(List<String> list) {
		items.clear();
		if (list != null) {
			items.addAll(list);
		}
		// Keeps index inside the new list. With an empty list it becomes 0 although no item
		// exists, which is why onScrollFinished checks the range before notifying.
		if (index >= items.size()) {
			index = Math.max(0, items.size() - 1);
		}
		post(new WheelScrollRunnable(this));
	}

	public List<String> getItems() {
		return items;
	}

	/**
	 * 选中第 position 项（越界时取最近的一项），对齐后回调 listener
	 */
	public void setSelection(int position) {
		// Clamps in both directions: with 5 items, position 9 gives 4 and -3 gives 0. With no
		// items, min gives -1 and max lifts it to 0.
		index = Math.max(0, Math.min(position, items.size() - 1));
		post(new WheelScrollRunnable(this));
	}

	public int getSelectedIndex() {
		return index;
	}

	public void setWheelListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Worked example: a width of 500 px gives itemWidth 100 and offset 200, so item 3 is
		// centred at scrollX 3*100-200 = 100.
		itemWidth = w / DISPLAY_COUNT;
		offset = (w - itemWidth) / 2;
		// Re-aligns after every size change, because itemWidth and offset both depend on the
		// width.
		post(new WheelScrollRunnable(this));
	}

	/**
	 * 滚动对齐后调用：通知选中项
	 */
	void onScrollFinished() {
		if (listener != null && index >= 0 && index < items.size()) {
			listener.onItemSelected(index);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing can be laid out until the first size change gives itemWidth a value.
		if (itemWidth == 0) {
			return;
		}
		// Puts the text's vertical middle on the view's middle. Ascent is negative, so subtracting
		// half of descent plus ascent moves the baseline down.
		float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
		// Index of the item under the centre line while dragging, so the highlight follows the finger.
		int centre = Math.round((getScrollX() + offset) / (float) itemWidth);
		for (int i = 0; i < items.size(); i++) {
			textPaint.setColor(i == centre ? Color.parseColor("#FF8800") : Color.parseColor("#999999"));
			// x is the middle of slot i in content coordinates. The canvas is already shifted by
			// the scroll, so the items move as the view scrolls.
			canvas.drawText(items.get(i), i * itemWidth + itemWidth / 2f, baseline, textPaint);
		}
		// Two marks around the centre slot, drawn in screen position.
		float left = getScrollX() + offset;
		canvas.drawLine(left, 0, left, getHeight(), linePaint);
		canvas.drawLine(left + itemWidth, 0, left + itemWidth, getHeight(), linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without items or a width there is nothing to drag, so the event goes to the default
		// handling.
		if (items.isEmpty() || itemWidth == 0) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			// Stops a scrolling parent from taking over the horizontal drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger to the right lowers scrollX, which brings earlier items into the
			// centre.
			int x = getScrollX() + (int) (lastX - event.getX());
			// Dragging stops at the first and the last item.
			x = Math.max(-offset, Math.min(x, (items.size() - 1) * itemWidth - offset));
			scrollTo(x, 0);
			lastX = event.getX();
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Rounds to the nearest slot. With itemWidth 100 and offset 200, a scrollX of 140
			// gives (140+200)/100 = 3.4, so index becomes 3.
			index = Math.round((getScrollX() + offset) / (float) itemWidth);
			index = Math.max(0, Math.min(index, items.size() - 1));
			post(new WheelScrollRunnable(this));
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
