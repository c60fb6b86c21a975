/*
 * Inflates the view_banner layout as an ImageView and starts the image loader on it. The view is
 * returned while the image may still be loading. The layout's root must be an ImageView, or the
 * cast throws.
 */
package com.talrilix.cycleviewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.talrilix.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Banner图创建工具
 */
public class BannerViewFactory {
	/**
	 * 创建banner视图
	 */
	public static ImageView createBannerView(Context context, String imgUrl, ImageLoader mImgLoader,
											 DisplayImageOptions mImgOption) {
		//LayoutInflater 吧布局利用代码转换成 组件树
		ImageView view = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner, null);
		mImgLoader.displayImage(imgUrl,view,mImgOption);
		return view;
	}
}
