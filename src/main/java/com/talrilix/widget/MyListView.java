/*
 * Pull-to-refresh list. A header row is measured up front and hidden by a negative top padding
 * equal to its height, then revealed by dragging down from the top. Touch handling is active only
 * once a refresh listener is set. A state field moves from DONE to PULL_TO_REFRESH to
 * RELEASE_TO_REFRESH during drags, to REFRESHING on release, and back to DONE through
 * onRefreshComplete. Each change goes through changeHeaderByState, and onScroll keeps the first
 * visible position so pulls start only at the top.
 */
package com.talrilix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrilix.R;

public class MyListView extends ListView implements AbsListView.OnScrollListener {

	private static final int RELEASE_TO_REFRESH = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;
	private static final int LOADING = 4;

	private OnRefreshListener listener;

	// 刷新View相关
	private RotateAnimation flipAnimation;
	private RotateAnimation reverseFlipAnimation;
	private LinearLayout headerView;
	private TextView lastUpdatedTextView;
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	private TextView tipsTextView;

	// scroll相关
	private int state;
	/**
	 * Set only by setOnRefreshListener; while false every touch goes straight to ListView.
	 */
	private boolean refreshable; // headview弹簧是否有效
	private int headerHeight; // headview的高度
	private int headerWidth;

	private int firstVisibleItem; // listview第一行View
	private LayoutInflater inflater;

	private int startY; // 记录点击时的Y坐标
	private boolean pulling; // 正在滚动
	private boolean bouncing; // 是否由松开刷新状态转变而来

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.list_header, null);

		arrowImageView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		arrowImageView.setMinimumWidth(70);
		arrowImageView.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);

		// The header is not attached yet, so it is measured by hand; its height is needed at once
		// to hide it.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		// Added as a non-selectable header, so position 0 is the header row and firstVisibleItem 0
		// means the list is at its top.
		addHeaderView(headerView, null, false);

		setOnScrollListener(this);

		// Half-turn played when the pull passes the release threshold; the reverse one turns it
		// back, and fill-after holds the arrow at its end angle between animations.
		flipAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true);

		reverseFlipAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(200);
		reverseFlipAnimation.setFillAfter(true);

		state = DONE;
		refreshable = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	// listview的touch事件
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshable) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// If the press lands while the list is scrolled, the move branch can still start
				// the pull once the top is reached.
				if (firstVisibleItem == 0 && !pulling) {
					pulling = true;
					startY = (int) event.getY();
					Log.v("listview", "在down时候记录当前位置‘");
				}
				break;

			case MotionEvent.ACTION_UP:
				// During a refresh a release changes nothing; otherwise a partial pull collapses
				// and a full pull starts the refresh.
				if (state != REFRESHING && state != LOADING) {
					if (state == PULL_TO_REFRESH) {
						state = DONE;
						changeHeaderByState();
						Log.v("listview", "由下拉刷新状态，到done状态");
					}
					if (state == RELEASE_TO_REFRESH) {
						state = REFRESHING;
						changeHeaderByState();
						notifyRefresh();
						Log.v("listview", "由松开刷新状态，到done状态");
					}
				}
				// Cleared on every release so the next gesture records a fresh startY.
				pulling = false;
				bouncing = false;
				break;

			case MotionEvent.ACTION_MOVE:

				int history_y = (int) event.getY();
				if (!pulling && firstVisibleItem == 0) {
					Log.v("listview", "在move时候记录下位置");
					pulling = true;
					startY = history_y;
				}
				// The distance is divided by 3 with integer division, so the header moves at a
				// third of finger speed. With headerHeight 60, a 150 px drag gives 50: still
				// PULL_TO_REFRESH, padding -10. A 180 px drag gives 60: RELEASE_TO_REFRESH,
				// padding 0.
				if (state != REFRESHING && pulling && state != LOADING) {
					// 可以松手去刷新了
					if (state == RELEASE_TO_REFRESH) {
						// Pins the list to its first row so the drag moves only the header.
						setSelection(0);

						// 往上推了推到父容器顶部的距离
						if (((history_y - startY) / 3 < headerHeight)
								&& (history_y - startY) > 0) {
							state = PULL_TO_REFRESH;
							changeHeaderByState();
							Log.v("listview", "由松开刷新状态转变到下拉刷新状态");
						}

						// 一下子推到顶了
						else if (history_y - startY <= 0) {
							state = DONE;
							changeHeaderByState();
							Log.v("listview", "由松开刷新状态转变到done状态");
						}
					}
					// 还没有到达显示松开刷新的时候,PULL_To_REFRESH状态
					if (state == PULL_TO_REFRESH) {
						setSelection(0);

						// 下拉到可以进入RELEASE_TO_REFRESH的状态
						if ((history_y - startY) / 3 >= headerHeight) {
							state = RELEASE_TO_REFRESH;
							bouncing = true;
							changeHeaderByState();
							Log.v("listview", "由done或者下拉刷新状态转变到松开刷新");
						}
						// 上推到顶了
						else if (history_y - startY <= 0) {
							state = DONE;
							changeHeaderByState();
							Log.v("listview", "由DOne或者下拉刷新状态转变到done状态");
						}
					}
					
					// Checked after the other two states, so from DONE one move event reaches only
					// PULL_TO_REFRESH; RELEASE_TO_REFRESH needs a later event.
					if (state == DONE) {
						if (history_y - startY > 0) {
							state = PULL_TO_REFRESH;
							changeHeaderByState();
						}
					}

					// 更新headview的size
					if (state == PULL_TO_REFRESH) {
						// Reveals the header in step with the drag; past the threshold the
						// RELEASE_TO_REFRESH value turns positive and adds space above it.
						headerView.setPadding(0, -1 * headerHeight
								+ (history_y - startY) / 3, 0, 0);

					}

					// 更新headview的paddingTop
					if (state == RELEASE_TO_REFRESH) {
						headerView.setPadding(0, (history_y - startY) / 3
								- headerHeight, 0, 0);
					}
				}
				break;
			}
		}
		// Always passed on, so the list still scrolls normally alongside the header logic.
		return super.onTouchEvent(event);
	}

	// 当状态改变时候，调用该方法，以更新界面

	private void changeHeaderByState() {
		// Only REFRESHING and DONE set padding here; the drag states get theirs from the move
		// handler.
		switch (state) {
		case RELEASE_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(flipAnimation);
			tipsTextView.setText("松开刷新");
			Log.v("listview", "当前状态，松开刷新");
			break;

		case PULL_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			// 是由RELEASE_To_REFRESH状态转变来的
			if (bouncing) {
				bouncing = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(reverseFlipAnimation);
				tipsTextView.setText("下拉刷新");
			} else {
				tipsTextView.setText("下拉刷新");
			}
			Log.v("listview", "当前状态，下拉刷新");
			break;

		case REFRESHING:
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			// Stays hidden until a later pull makes it visible in PULL_TO_REFRESH or
			// RELEASE_TO_REFRESH.
			arrowImageView.setVisibility(View.GONE);
			tipsTextView.setText("正在刷新...");
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			Log.v("listview", "当前状态,正在刷新...");
			
			break;

		case DONE:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			arrowImageView.setImageResource(R.drawable.goicon);
			
			tipsTextView.setText("下拉刷新");
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			Log.v("listview", "当前状态，done");
			break;
		}
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
		refreshable = true;
	}

	/**
	 * Must be called when the refresh work ends; until then the header stays open and pulls are
	 * ignored.
	 */
	public void onRefreshComplete() {
		state = DONE;
		changeHeaderByState();
	}

	private void notifyRefresh() {
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// With a parent spec of 0, the width is exact only for a fixed width in the params;
		// MATCH_PARENT and WRAP_CONTENT are measured unconstrained.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			// Without a positive fixed height, the header takes its natural height.
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}
}
