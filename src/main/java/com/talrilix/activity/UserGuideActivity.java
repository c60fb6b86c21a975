/*
 * Shows a three-page image guide with a row of dot indicators. Each page is inflated from
 * guide_item with its image as background, and only the last page shows its button. Page changes
 * and dot taps keep currentDot in step: the selected dot is disabled and the others enabled. On
 * the last page the dots are hidden, and a second settle to idle there opens MapDrvActivity and
 * closes the guide.
 */
package com.talrilix.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talrilix.R;
import com.talrilix.adapter.GuidViewPagerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class UserGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * The page count comes from this array; the dot count, the bounds checks and the last-page
	 * test all use its length.
	 */
	private final static int[] guideImages = {
			R.drawable.usergude1,
			R.drawable.usergude2,
			R.drawable.usergude3
	};

	private List<View> pageViews;
	private ViewPager viewPager;

	private GuidViewPagerAdapter pagerAdapter;

	private LayoutInflater inflater;

	private ImageView[] dots;
	private int currentDot;
	private int swipeCount = 0;
	private LinearLayout dotContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_layout);
		pageViews = new ArrayList<View>();
		inflater = getLayoutInflater();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		RelativeLayout itemLayout;
		for (int i = 0; i < guideImages.length; i++) {
			itemLayout = (RelativeLayout) inflater.inflate(R.layout.guide_item, null);
			itemLayout.setBackgroundResource(guideImages[i]);
			// The tag holds the page index.
			itemLayout.setTag(i);

			ImageView imageView=(ImageView) itemLayout.findViewById(R.id.imageView1);
			imageView.setVisibility(View.GONE);

			Button btn=(Button) itemLayout.findViewById(R.id.btn);
			btn.setVisibility(View.GONE);
			if (i == guideImages.length - 1) {
				btn.setVisibility(View.VISIBLE);
				btn.setOnClickListener(new GuideStartClickListener(this));
			}
			pageViews.add(itemLayout);
		}
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnClickListener(new GuideViewPagerClickListener(this));
		pagerAdapter = new GuidViewPagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		initDots();
	}


	private void initDots() {
		dotContainer = (LinearLayout) findViewById(R.id.ll);
		// The container must hold at least as many ImageView children as there are pages, in
		// order. Otherwise getChildAt returns null and setEnabled throws.
		dots = new ImageView[guideImages.length];
		for (int i = 0; i < guideImages.length; i++) {
			dots[i] = (ImageView) dotContainer.getChildAt(i);
			dots[i].setEnabled(true);
			dots[i].setOnClickListener(this);
			// onClick reads this tag index to jump to the matching page.
			dots[i].setTag(i);
		}
		currentDot = 0;
		// A disabled dot marks the current page, and the first page starts selected.
		dots[currentDot].setEnabled(false);
	}

	private void goToPage(int position) {
		// Out-of-range positions are ignored.
		if (position < 0 || position >= guideImages.length) {
			return;
		}
		viewPager.setCurrentItem(position);
	}
	private void selectDot(int position) {
		// The same-position check avoids breaking the current dot. With currentDot 1 and position
		// 1, the steps below would disable dot 1 and then enable it again.
		if (position < 0 || position > guideImages.length - 1 || currentDot == position) {
			return;
		}
		dots[position].setEnabled(false);
		dots[currentDot].setEnabled(true);
		currentDot = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// State 0 is the ViewPager idle state. On the last page the post-increment makes the first
		// idle (arriving there) only raise swipeCount to 1; the next idle there launches
		// MapDrvActivity. Leaving the last page resets the count to 0.
		if (currentDot == guideImages.length - 1) {
			if (state == 0) {
				if (swipeCount++ > 0) {
					openActivity(MapDrvActivity.class);
					finish();
				}
			}
			dotContainer.setVisibility(View.GONE);
		} else {
			swipeCount = 0;
			dotContainer.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		Log.e("UserGuideActivity", "onPageScrolled(" + position + "," + positionOffset + "," + positionOffsetPixels + ")");
	}


	@Override
	public void onPageSelected(int position) {
		Log.e("UserGuideActivity", "onPageSelected(" + position + ")");
		selectDot(position);
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		// Only the dots are registered with this listener, and each carries its Integer index as
		// tag.
		int position = (Integer) v.getTag();
		goToPage(position);
		selectDot(position);
	}
	@Override
	protected boolean handleBack() {
		// Back reports handled without finishing, so the guide stays open.
		return true;
	}
}
