/*
 * Shows a banner carousel of advertisement images that slides in and out of view. onCreate sizes
 * the pager container from the screen width and builds three translate animations. It also wires
 * the button and the background to start the slide-out, then loadAdvertisements fills imageModels
 * from one of two cached lists. setupViewPager turns those models into banner views for the
 * looping pager fragment. The animation listeners and the banner click listener are separate
 * classes that receive this activity. setupAnimations must run after lineImage is found, because
 * it attaches the slide-in to that view.
 */
package com.talrilix.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrilix.R;
import com.talrilix.business.model.ImageWebModel;
import com.talrilix.cycleviewpager.BannerViewFactory;
import com.talrilix.cycleviewpager.CycleViewPager;
import com.talrilix.okhttp.model.AdvertisementModel;
import com.talrilix.util.ObjectCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 铃铛动画
 * 
 * */
public class ImageActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView slideButton;
	LinearLayout viewPagerContainer;
	ImageView lineImage;
	private LinearLayout backgroundLayout;
	
	protected Animation slideInAnimation;
	protected Animation slideOutAnimation;

	protected Animation halfSlideAnimation;        //滑动图片的动画
	
	CycleViewPager cycleViewPager;
	private List<ImageView> pageViews = new ArrayList<ImageView>();
	private List<ImageWebModel> imageModels = new ArrayList<ImageWebModel>();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;                  //配置轮播图片加载时的参数
	
	private CycleViewPager.ItemClickListener pageClickListener = new ImageBannerClickListener(ImageActivity.this);
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_layout);
		
		// Images are cached in memory and on disk, so showing the same picture URLs again can
		// reuse loaded bitmaps; EXIF orientation is ignored.
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(false)
		.build();
		
		// Moves from one of its own heights above its place (Y start -1.0) down to its place; X
		// stays 0 in all three animations, and setupAnimations gives this one 300 ms.
		slideInAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
				0);

		// Reverse of the slide-in: from its place up by one full own height, over 200 ms; both
		// click targets start it on the pager container.
		slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f);

		// Same direction as the slide-out but only half its own height, over 50 ms as set in
		// setupAnimations.
		halfSlideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -0.5f);
		
		lineImage = (ImageView) findViewById(R.id.line);
		
		viewPagerContainer = (LinearLayout) findViewById(R.id.linear_viewpager);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams cycleViewPagerParams = viewPagerContainer.getLayoutParams();
		// On a 1080 px wide screen the container becomes 972 px wide and 1404 px tall (0.90 and
		// 1.3 times the width).
		cycleViewPagerParams.width = (int) (0.90 * width);
		cycleViewPagerParams.height = (int) (1.3 * width);

		// The pager is a fragment declared in the layout, so it exists once setContentView has
		// run; it must be found before loadAdvertisements reaches setupViewPager.
		cycleViewPager = (CycleViewPager) getFragmentManager()
				.findFragmentById(R.id.fragment_cycle_viewpager_content);

		slideButton = (ImageView) findViewById(R.id.btn_a2);

		setupAnimations();
		
		slideButton.setOnClickListener(this);
		
		loadAdvertisements();
		
		backgroundLayout = (LinearLayout) findViewById(R.id.linear_bg);
		backgroundLayout.setOnClickListener(this);
	}
	
	/**
	 * 加载广告数据
	 */
	@SuppressWarnings("unchecked")
	private void loadAdvertisements() {
		
		//先从缓存中读取
		// MapDrvActivity caches the bell ads it opens this screen for, as ImageWebModels, under
		// right_bell_advertisement.
		List<ImageWebModel> bellAds = (ArrayList<ImageWebModel>) ObjectCache.getObject(this, "right_bell_advertisement");
		// A non-empty list of ready ImageWebModels is used as is; an empty or missing one falls
		// through to the raw advertisement cache.
		if (bellAds != null && !bellAds.isEmpty()) {
			imageModels.clear();
			imageModels.addAll(bellAds);
			setupViewPager();
			return;
		}
		// The fallback cache holds AdvertisementModel objects, copied field by field so the pager
		// and the click listener get one model type; a null list leaves the pager without data.
		List<AdvertisementModel> advertisementList = (ArrayList<AdvertisementModel>) ObjectCache.getObject(this, "advertisement_bell");
		if (advertisementList != null) {
			imageModels.clear();
			for (AdvertisementModel advertisementModel : advertisementList) {
				ImageWebModel imageWebModel = new ImageWebModel();
				imageWebModel.setCityCode(advertisementModel.getCityCode());
				imageWebModel.setLinkUrl(advertisementModel.getLinkUrl());
				imageWebModel.setNeedShared(advertisementModel.getNeedShared());
				imageWebModel.setPicUrl(advertisementModel.getPicUrl());
				imageWebModel.setShareContent(advertisementModel.getShareContent());
				imageWebModel.setShareIcon(advertisementModel.getShareIcon());
				imageWebModel.setShareTitle(advertisementModel.getShareTitle());
				imageWebModel.setSort(advertisementModel.getSort());
				imageWebModel.setType(advertisementModel.getType());
				imageModels.add(imageWebModel);
			}
			
		    setupViewPager();
		}
	}
	
	// 首尾各多加一页，用于循环轮播
	private void setupViewPager() {
		// With no models there is no first or last page to duplicate, so the pager gets no data.
		if (imageModels.isEmpty()) {
			return;
		}

		// For models A, B, C the pages become C, A, B, C, A: five views for three models, and page
		// i+1 shows model i.
		pageViews.add(BannerViewFactory.createBannerView(this,
				imageModels.get(imageModels.size() - 1).getPicUrl(), imageLoader, displayOptions));

		for (int i = 0; i < imageModels.size(); i++) {
			pageViews.add(BannerViewFactory.createBannerView(this, imageModels
					.get(i).getPicUrl(), imageLoader, displayOptions));
		}

		pageViews.add(BannerViewFactory.createBannerView(this, imageModels.get(0)
				.getPicUrl(), imageLoader, displayOptions));

		cycleViewPager.setInfiniteLoop(true);
		// pageViews carries the padded pages and imageModels the real ones; the loop, auto-play
		// and 3000 interval settings take effect through refreshData.
		cycleViewPager.setData(pageViews, imageModels, pageClickListener);
		cycleViewPager.setAutoPlay(true);
		cycleViewPager.setInterval(3000);
		cycleViewPager.refreshData();
	}

	@Override
	public void finish() {
		super.finish();
		// Plays the exit animation on the closing screen only; 0 gives the screen underneath no
		// animation.
		overridePendingTransition(R.anim.activity_finsh, 0);
	}

	// 设置动画
	private void setupAnimations() {
		halfSlideAnimation.setDuration(50);
		halfSlideAnimation.setRepeatCount(0);
		halfSlideAnimation.setFillAfter(true);
		halfSlideAnimation.setAnimationListener(new ImageFinishAnimListener(this));

		slideInAnimation.setDuration(300);
		slideInAnimation.setRepeatCount(0);
		slideInAnimation.setFillAfter(true);
		slideInAnimation.setAnimationListener(new ImageShowAnimListener(this));
		// setAnimation only attaches the slide-in to lineImage, so it plays when that view is
		// first drawn rather than starting at once.
		lineImage.setAnimation(slideInAnimation);

		slideOutAnimation.setDuration(200);
		slideOutAnimation.setRepeatCount(0);
		slideOutAnimation.setFillAfter(true);
		slideOutAnimation.setAnimationListener(new ImageStartAnimListener(this));
	}
	
	@Override
	public void onClick(View v) {
		// Reports the click for tracing before it is handled.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		// The button and the background both start the same slide-out on the pager container;
		// whatever follows is left to that animation's listener.
		case R.id.btn_a2:
			viewPagerContainer.startAnimation(slideOutAnimation);
			break;
		case R.id.linear_bg:
			viewPagerContainer.startAnimation(slideOutAnimation);
			break;
		default:
			break;
		}
	}

	@Override
	protected boolean handleBack() {
		// Reports the back key as not handled here, whereas the other activities in this document
		// finish and return true.
		return false;
	}
}
