package com.talrilix.cycleviewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.talrilix.R;
import com.b.a.b.c_2;
import com.b.a.b.d_2;

/**
 * Banner图创建工具
 */
public class BannerViewFactory {
	/**
	 * 创建banner视图
	 */
	public static ImageView createBannerView(Context context, String imgUrl, d_2 mImgLoader,
											 c_2 mImgOption) {
		//LayoutInflater 吧布局利用代码转换成 组件树
		ImageView view = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner, null);
		mImgLoader.a(imgUrl,view,mImgOption);
		// Returned unattached. Inflating with a null root drops the layout's root layout params
		// until the caller adds the view to a container.
		return view;
	}
}
