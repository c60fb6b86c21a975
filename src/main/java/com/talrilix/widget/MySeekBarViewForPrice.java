/*
 * Shows a row of banners as stops on a horizontal slider, and the user drags a thumb between them.
 * Everything runs through onTouch. A press gives the thumb its pressed look, and a move makes it
 * follow the finger. A release snaps the thumb to the nearest stop, sets selectedIndex, reloads
 * the banner picture through the process-wide ImageLoader and reports the result to the listener.
 * The number of stops follows banners.size() on every release.
 */
package com.talrilix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talrilix.R;
import com.talrilix.business.model.CityBannerBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class MySeekBarViewForPrice extends LinearLayout implements
		View.OnTouchListener {

	private FrameLayout seekBarThumb;
	private ImageView seekBarImage;
	private Context context;
	/**
	 * Width in pixels of the track the stops are spread over. It is recomputed from the screen on
	 * each touch event, so it stays 0 until the first touch.
	 */
	private int trackWidth = 0;
	/**
	 * Raw screen X of the last ACTION_DOWN, compared on release to tell a tap from a drag.
	 */
	private float downX;
	private float lineRight;
	private float dragOffset;
	private int selectedIndex = 0;
	private View lineView;
	private ArrayList<CityBannerBean> banners = new ArrayList<CityBannerBean>();
	private OnBannerEventListener listener;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private FrameLayout relHas;
	private RelativeLayout relWithNo;
	private LinearLayout textContainer;
	private FrameLayout imageContainer;
	private FrameLayout noImageContainer;
	private View rootView;

	public interface OnBannerEventListener {
		void onBannerEvent(int bannerType, int id, int margin, String bannerName);
	}

	public MySeekBarViewForPrice(Context context) {
		super(context);
		this.initView(context);
	}

	public MySeekBarViewForPrice(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		// Passing this as the root attaches the layout to this view and makes inflate return this
		// view, so rootView and this search the same tree.
		rootView = LayoutInflater.from(context).inflate(
				R.layout.my_seekbar_for_price, this);

		imageContainer = (FrameLayout) rootView.findViewById(R.id.lin_img);
		textContainer = (LinearLayout) rootView.findViewById(R.id.lin_txt);
		relWithNo = (RelativeLayout) this.findViewById(R.id.rel_with_no);

		seekBarImage = (ImageView) this.findViewById(R.id.seek_bar_iv);
		seekBarThumb = (FrameLayout) this.findViewById(R.id.seek_bar_iv1);
		relHas = (FrameLayout) this.findViewById(R.id.rel_has);
		noImageContainer = (FrameLayout) this.findViewById(R.id.fra_seek_bar_rel_with_no);
		lineView = this.findViewById(R.id.line_view);

		imageLoader = ImageLoader.getInstance();
		// The ImageLoader is a process-wide singleton, so only the first view that finds it
		// uninitialized configures it.
		if (!imageLoader.isInited()) {
			ImageLoaderConfiguration config = ImageLoaderConfiguration
					.createDefault(context);
			imageLoader.init(config);
		}

		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_for_banner_first).cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
				.build();
	}

	/**
	 * Truncates to whole pixels: 35 dp at density 3.0 gives 105.
	 */
	private int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}

	private int getTrackWidth() {
		WindowManager wm = (WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE);
		// Screen width minus 100 dp: a 1080 px wide screen at density 3.0 gives 1080 - 300 = 780
		// px.
		return wm.getDefaultDisplay().getWidth()
				- this.dpToPx(100);
	}

	private void updateThumbState(ImageView view, int selectedIndex,
								  Boolean isPressed) {
		// With several banners the thumb frame gets the background, and with exactly one the
		// no-image container does. With none, only the image load runs, and it draws nothing.
		if (!isPressed) {
			if (this.banners.size() > 1) {
				this.seekBarThumb.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.banner));
			} else if (this.banners.size() == 1) {
				this.noImageContainer.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.banner));
			}

			this.loadBannerImage(view, false);
		} else {
			if (this.banners.size() > 1) {
				this.seekBarThumb.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.banner_press));
			} else if (this.banners.size() == 1) {
				this.noImageContainer.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.banner_press));
			}

			this.loadBannerImage(view, true);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		NBSEventTrace.onTouchEvent(view, event);
		int bannerHeight;
		float distance = 0;
		this.trackWidth = this.getTrackWidth();
		this.dragOffset = this.dpToPx(35);

		this.lineRight = this.lineView.getRight();
		bannerHeight = this.dpToPx(20);

		float touchX = event.getRawX() - this.dpToPx(30);
		FrameLayout.LayoutParams params;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			params = (FrameLayout.LayoutParams) this.seekBarThumb
					.getLayoutParams();
			this.downX = event.getRawX();

			if (view.getId() == R.id.seek_bar_iv1) {
				this.updateThumbState(this.seekBarImage, this.selectedIndex,
						true);
			}
			break;
		case MotionEvent.ACTION_UP:
			float actionUpX = event.getRawX();
			params = (FrameLayout.LayoutParams) this.seekBarThumb
					.getLayoutParams();

			// Spacing between adjacent stops, using integer division: a 780 px track with 3
			// banners gives 390. With one or no banner it is Float.MAX_VALUE, so the distance
			// tests below never pass and an in-range release picks stop 0.
			float threshold = this.banners.size() > 1 ? this.trackWidth / (this.banners.size() - 1) : Float.MAX_VALUE;
			// A release between 35 dp and trackWidth + 45 dp is snapped by its distance from the
			// 35 dp start. At density 3.0, a release at x = 700 gives distance 595, and 595 / 390
			// ≈ 1.53 rounds to stop 2.
			if (actionUpX - this.dpToPx(35) >= 0
					&& actionUpX <= this.trackWidth + this.dpToPx(45)) {
				distance = actionUpX - this.dragOffset;

				int distance2 = (int) distance;

				if (distance > threshold) {
					int tempMargin = Math.round(distance / threshold);
					Log.v("sxx-------", distance + "-------" + distance2
							+ "---" + threshold);
					// The last stop is pulled 8 dp left of its computed position: with 3 banners
					// at density 3.0, stop 2 lands at 780 - 24 = 756 px.
					if (tempMargin == this.banners.size() - 1) {

						params.leftMargin = (int) (tempMargin * threshold - this
								.dpToPx(8));
					} else {
						params.leftMargin = (int) (tempMargin * threshold);
					}

					this.selectedIndex = tempMargin;
				} else if (distance > threshold / 2) {
					if (this.banners.size() == 2) {
						params.leftMargin = (int) (threshold - this.dpToPx(8));
					} else {
						params.leftMargin = (int) threshold;
					}
					this.selectedIndex = 1;

				} else {
					params.leftMargin = 0;
					this.selectedIndex = 0;
				}
			} else if (actionUpX - this.dpToPx(45) > trackWidth) {
				params.leftMargin = trackWidth - this.dpToPx(8);
				this.selectedIndex = this.banners.size() - 1;
			} else {// 最左边
				params.leftMargin = 0;
				this.selectedIndex = 0;
			}

			Log.v("sxx-------", distance + "-------" + "---" + threshold + "___"
					+ params.leftMargin);

			this.resetState();

			this.loadBannerImage(this.seekBarImage, false);


			// A release within 50 px of the press point, on the thumb itself, counts as a tap and
			// reports event id 1 with the new margin. Any other release reports id 2 with margin
			// 0. Both paths apply the snapped layout first and skip the listener when no listener
			// is set or the list is empty.
			if (Math.abs(event.getRawX() - this.downX) < 50
					&& view.getId() == R.id.seek_bar_iv1) {
				this.seekBarThumb.setLayoutParams(params);

				if (listener != null && !this.banners.isEmpty())
				listener.onBannerEvent(this.banners.get(this.getSelectedIndex())
						.getBannerType(), 1, params.leftMargin, this.banners
						.get(this.getSelectedIndex()).getBannerName());

			} else {
				this.seekBarThumb.setLayoutParams(params);
				if (listener != null && !this.banners.isEmpty())
				listener.onBannerEvent(this.banners.get(this.getSelectedIndex())
						.getBannerType(), 2, 0, this.banners.get(
						this.getSelectedIndex()).getBannerName());
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float actionMoveX = event.getRawX();

			params = (FrameLayout.LayoutParams) this.seekBarThumb
					.getLayoutParams();
			// While dragging, the thumb's left edge sits 50 dp left of the finger. This holds only
			// while the finger is between 50 dp and trackWidth + 45 dp; outside that band the
			// thumb keeps its last margin.
			if (actionMoveX - this.dpToPx(50) >= 0
					&& actionMoveX <= this.trackWidth + this.dpToPx(45)) {
				params.leftMargin = (int) (actionMoveX - this.dpToPx(50));
			}
			this.seekBarThumb.setLayoutParams(params);
			break;
		}
		return true;
	}

	private void resetState() {
	}

	/**
	 * With several banners, the placeholder depends on the stop: the gold icon for stop 1 and the
	 * first-banner icon for the rest. The new options replace displayOptions, so a later
	 * single-banner load reuses whichever options were built last. Pressed shows the highlight
	 * URL, released shows the gray one.
	 */
	private void loadBannerImage(ImageView imageView1, boolean isPressed) {
		int selectedIndex = this.getSelectedIndex();
		ImageView imageView = imageView1;
		if (this.banners.size() > 1) {
			switch (selectedIndex) {
			case 1:
				displayOptions = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.icon_gold)
						.showImageForEmptyUri(R.drawable.icon_gold)
						.cacheInMemory(true).cacheOnDisk(true).considerExifParams(false).build();
				break;
			default:
				displayOptions = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.icon_for_banner_first)
						.showImageForEmptyUri(R.drawable.icon_for_banner_first)
						.cacheInMemory(true).cacheOnDisk(true).considerExifParams(false).build();
				break;
			}
			if (isPressed) {
				seekBarThumb.setBackgroundDrawable(getResources().getDrawable(R.drawable.banner_press));
				imageLoader.displayImage(this.banners
						.get(selectedIndex).getHighlightPictureUrl(), imageView,
								displayOptions);
			} else {
				seekBarThumb.setBackgroundDrawable(getResources().getDrawable(R.drawable.banner));
				imageLoader.displayImage(this.banners
						.get(selectedIndex).getGrayPictureUrl(), imageView,
								displayOptions);
			}
		} else if (this.banners.size() == 1) {

			// When there is a single banner and its gray URL is empty, it is drawn from local
			// drawables instead of being loaded.
			if (this.banners.get(0).getGrayPictureUrl().equals("")) {
				if (!isPressed) {

					imageView.setImageDrawable(getResources().getDrawable(
							R.drawable.icon_for_banner_first));
				} else {
					imageView.setImageDrawable(getResources().getDrawable(
							R.drawable.icon_for_banner_first_press));
				}
			} else {
				if (!isPressed) {
					imageLoader.displayImage(this.banners
							.get(selectedIndex).getGrayPictureUrl(), imageView,
									displayOptions);
				} else {
					imageLoader.displayImage(this.banners
							.get(selectedIndex).getHighlightPictureUrl(),
									imageView, displayOptions);
				}
			}
		}
	}

	public int getSelectedIndex() {
		return this.selectedIndex;
	}

}
