/*
 * Shows cached advertisements in a dialog as an auto-playing, looping pager, with animated entry
 * and exit. onCreate inflates the layout and sizes the pager container from the screen width. It
 * then wires the animations and click listeners, loads the ads cached under "advertisement_bell"
 * and hands them to the CycleViewPager fragment. Closing runs as a chain of listeners: a tap on
 * the action button or background slides the container up, that animation's end starts a nudge on
 * the line image, and the nudge's end cancels the dialog.
 */
package com.talrilix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.talrilix.util.ObjectCache;
import com.talrilix.okhttp.model.AdvertisementModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageAdDialog extends Dialog{

	private CycleViewPager viewPager;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	ImageView lineImage;
	private List<ImageWebModel> adModels=new ArrayList<ImageWebModel>();
	/**
	 * Pager pages, including the two extra wrap-around pages that setupViewPager() adds.
	 */
	private List<ImageView> pageViews = new ArrayList<ImageView>();
	/**
	 * Package-visible so the click listeners can start the slide-up animation on it.
	 */
	LinearLayout viewPagerContainer;
	private ImageView actionButton;
	private LinearLayout backgroundLayout;

	/**
	 * Moves a view from one of its own heights above its place down into place; it plays on the
	 * line image, and its end makes the pager container visible.
	 */
	protected Animation slideDownAnimation = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
			Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);

	/**
	 * Moves the pager container up by its own full height; its end starts the nudge.
	 */
	protected Animation slideUpAnimation = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
			Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f);

	/**
	 * Shifts the line image up by half its own height; its end cancels the dialog.
	 */
	protected Animation nudgeAnimation = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
			Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.5f);

	Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views exist only after this call, so the listeners, animations and ad loading that
		// use them are set up from here.
		initViews();
	}

	public ImageAdDialog(Activity activity,ImageLoader imageLoader,DisplayImageOptions displayOptions) {
		super(activity, R.style.imageDialogStyle);
		this.activity = activity;
		this.imageLoader=imageLoader;
		this.displayOptions=displayOptions;
	}

	private void initViews(){
		LayoutInflater inflater=LayoutInflater.from(activity);
		//实例化dialog加载的布局
		View view = inflater.inflate(R.layout.image_layout, null);
		setContentView(view);//填充到当前界面
		lineImage=(ImageView) view.findViewById(R.id.line);
		viewPagerContainer=(LinearLayout) view.findViewById(R.id.linear_viewpager);
		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams layoutParams = viewPagerContainer.getLayoutParams();
		// Both sizes come from the screen width: on a 1080-pixel-wide screen the container becomes
		// 972 by 1404 pixels.
		layoutParams.width = (int) (width * 0.9);
		layoutParams.height= (int) (width * 1.3);
		// The pager fragment is looked up through the activity's fragment manager, not in the
		// dialog's view.
		viewPager = (CycleViewPager) activity.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
		actionButton=(ImageView) view.findViewById(R.id.btn_a2);
		backgroundLayout=(LinearLayout) view.findViewById(R.id.linear_bg);
		// Needs lineImage, found above, because it attaches the entry animation to it.
		setupAnimations();
		
		actionButton.setOnClickListener(new ActionButtonClickListener(this));
		backgroundLayout.setOnClickListener(new BackgroundClickListener(this));
		loadAdvertisements();
	}

	@SuppressWarnings("unchecked")
	private void loadAdvertisements(){
		List<AdvertisementModel> models=(ArrayList<AdvertisementModel>) ObjectCache.getObject(activity, 
				"advertisement_bell");
		// A null or empty cache entry returns here, so setupViewPager() only runs with at least
		// one ad.
		if(null==models || models.isEmpty()){
			return ;	
		}
		adModels.clear();

		for (AdvertisementModel m : models) {
			// Each cached AdvertisementModel is copied field by field into the ImageWebModel type
			// that the pager and AdLinkClickListener work with.
			ImageWebModel imageWebModel=new ImageWebModel();
			imageWebModel.setCityCode(m.getCityCode());
			imageWebModel.setLinkUrl(m.getLinkUrl());
			imageWebModel.setNeedShared(m.getNeedShared());
			imageWebModel.setPicUrl(m.getPicUrl());
			imageWebModel.setShareContent(m.getShareContent());
			imageWebModel.setShareIcon(m.getShareIcon());
			imageWebModel.setShareTitle(m.getShareTitle());
			imageWebModel.setSort(m.getSort());
			imageWebModel.setType(m.getType());
			adModels.add(imageWebModel);
		}
		setupViewPager();
	}

	// 首尾各多加一页，用于循环滚动
	private void setupViewPager() {
		// With ads A, B and C the pages become C, A, B, C, A: the last ad is placed first and the
		// first ad last so the loop can wrap; the get calls need at least one ad.
		pageViews.add(BannerViewFactory.createBannerView(activity, adModels
				.get(adModels.size() - 1).getPicUrl(),imageLoader,displayOptions));
		for (int i = 0; i < adModels.size(); i++) {
			pageViews.add(BannerViewFactory.createBannerView(activity, adModels
					.get(i).getPicUrl(),imageLoader,displayOptions));
		}
		pageViews.add(BannerViewFactory.createBannerView(activity, adModels
				.get(0).getPicUrl(),imageLoader,displayOptions));

		viewPager.setInfiniteLoop(true);
		viewPager.setData(pageViews,adModels, pageClickListener);
		viewPager.setAutoPlay(true);
		// Pages advance automatically every 3000 ms.
		viewPager.setInterval(3 * 1000);

		viewPager.alignIndicatorBottom();
	}

	/**
	 * Created during construction, before onCreate, so it exists when setupViewPager() passes it
	 * to the pager.
	 */
	private CycleViewPager.ItemClickListener pageClickListener = new AdLinkClickListener(this);

	private void setupAnimations() {
		// The nudge lasts 50 ms, runs once and keeps its end position, so the line stays shifted
		// while the dialog is cancelled.
		nudgeAnimation.setDuration(50);
		nudgeAnimation.setRepeatCount(0);
		nudgeAnimation.setFillAfter(true);
		nudgeAnimation.setAnimationListener(new DismissOnAnimationEnd(this));

		slideDownAnimation.setDuration(300);
		slideDownAnimation.setRepeatCount(0);
		slideDownAnimation.setFillAfter(true);
		slideDownAnimation.setAnimationListener(new ShowContainerAnimationListener(this));
		// setAnimation only attaches the slide-down to the line image; it runs when the line image
		// is drawn as the dialog appears.
		lineImage.setAnimation(slideDownAnimation);

		// The slide-up lasts 200 ms; fill-after keeps the container hidden above its place while
		// the nudge and the cancel follow.
		slideUpAnimation.setDuration(200);
		slideUpAnimation.setRepeatCount(0);
		slideUpAnimation.setFillAfter(true);
		slideUpAnimation.setAnimationListener(new LineAnimationListener(this));
	}
}
