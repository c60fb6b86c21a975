/*
 * Tracks image-load attempts for one order's photo. Each failure or cancellation adds one to a
 * per-photo counter in the activity's photoLoadCounts map, while start and completion only log it.
 * The key is order.getPhoto(), not the imageUri the loader reports.
 */
package com.talrilix.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.talrilix.business.model.OrderListClientDetailResponseEn;

class OrderPhotoLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final CurrentOrderNewActivity activity;
	private final OrderListClientDetailResponseEn order;

	OrderPhotoLoadListener(CurrentOrderNewActivity activity,OrderListClientDetailResponseEn order){this.activity = activity;this.order = order;}


	@Override
	public void onLoadingStarted(String imageUri, View view) {
		Log.v(this.activity.logTag ,  "ImageLoading_onLoadingStarted" + this.activity.photoLoadCounts.get(this.order.getPhoto()) + "     " +  this.order.getPhoto());
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		// The first failure stores 1 and each later one adds 1, so two failures leave 2.
		if (this.activity.photoLoadCounts.containsKey(this.order.getPhoto())) {
			this.activity.photoLoadCounts.put(this.order.getPhoto(), this.activity.photoLoadCounts.get(this.order.getPhoto()) + 1);
		}else {
			this.activity.photoLoadCounts.put(this.order.getPhoto(), 1);
		}
		Log.v(this.activity.logTag ,  "ImageLoading_onLoadingFailed" + this.activity.photoLoadCounts.get(this.order.getPhoto()));
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A successful load leaves the count unchanged, so earlier failures stay recorded.
		Log.v(this.activity.logTag ,  "ImageLoading_onLoadingComplete" + this.activity.photoLoadCounts.get(this.order.getPhoto()));

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		// Cancellations add to the same counter as failures, so one failure and one cancel leave
		// 2.
		if (this.activity.photoLoadCounts.containsKey(this.order.getPhoto())) {
			this.activity.photoLoadCounts.put(this.order.getPhoto(), this.activity.photoLoadCounts.get(this.order.getPhoto()) + 1);
		}else {
			this.activity.photoLoadCounts.put(this.order.getPhoto(), 1);
		}
		Log.v(this.activity.logTag ,  "ImageLoading_onLoadingCancelled" + this.activity.photoLoadCounts.get(this.order.getPhoto()));

	}
}
