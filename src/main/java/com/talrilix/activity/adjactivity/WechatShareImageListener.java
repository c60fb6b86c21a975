/*
 * Shares a gift web page to WeChat once its thumbnail image finishes loading or fails to load.
 * Share target 1 uses the WeChat friends platform and 2 uses Moments. Each path builds webpage
 * share params from the model's title, description and URL, attaches the activity's
 * ShareActionListener, and calls share. A loaded bitmap becomes the image, a failed load shares
 * with no image, and a cancelled load shares nothing.
 */
package com.talrilix.activity.adjactivity;

import android.graphics.Bitmap;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talrilix.uimodel.ShareGiftUIModel;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class WechatShareImageListener implements ImageLoadingListener {

    final ShareGiftH5Activity activity;

    /**
     * 1: 微信朋友 2: 微信朋友圈
     */
	private final int shareTarget;

	/**
	 * Supplies the title, description and link for the share, read on every load outcome that
	 * shares.
	 */
	private final ShareGiftUIModel shareModel;

    WechatShareImageListener(ShareGiftH5Activity activity, int shareTarget, ShareGiftUIModel shareModel) {
        this.activity = activity;
		this.shareTarget = shareTarget;
		this.shareModel = shareModel;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The failure path still shares, so the page link goes out even without an image.
        if (shareTarget == 1) {
            Platform wechat = ShareSDK.getPlatform(activity.getApplicationContext(),
                    Wechat.NAME);
            // A new inner ShareActionListener, bound to this activity instance, is created for
            // each share.
            wechat.setPlatformActionListener(activity.new ShareActionListener());
            Wechat.ShareParams params = new Wechat.ShareParams();
            params.title = this.shareModel.getTitle();
            params.text = this.shareModel.getDesc();

			// imageData stays null because no bitmap is available on this path.
			params.imageData = null;

			params.url = this.shareModel.getUrl();
            params.shareType = Wechat.SHARE_WEBPAGE;
            wechat.share(params);
        } else if (shareTarget == 2) {
            // Same steps as above, against the Moments platform with its own ShareParams class.
            Platform wechat = ShareSDK.getPlatform(activity.getApplicationContext(),
                    WechatMoments.NAME);
            wechat.setPlatformActionListener(activity.new ShareActionListener());

            WechatMoments.ShareParams params = new WechatMoments.ShareParams();
            params.title = this.shareModel.getTitle();
            params.text = this.shareModel.getDesc();

			params.imageData = null;

			params.url = this.shareModel.getUrl();
            params.shareType = WechatMoments.SHARE_WEBPAGE;
            wechat.share(params);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (shareTarget == 1) {
            Platform wechat = ShareSDK.getPlatform(activity.getApplicationContext(),
                    Wechat.NAME);
            wechat.setPlatformActionListener(activity.new ShareActionListener());

            Wechat.ShareParams params = new Wechat.ShareParams();
            params.title = this.shareModel.getTitle();
            params.text = this.shareModel.getDesc();

			// The bitmap handed over by the image loader becomes the share's image data.
			params.imageData = loadedImage;

			params.url = this.shareModel.getUrl();
            params.shareType = Wechat.SHARE_WEBPAGE;
            wechat.share(params);
        } else if (shareTarget == 2) {
            Platform wechat = ShareSDK.getPlatform(activity.getApplicationContext(),
                    WechatMoments.NAME);
            wechat.setPlatformActionListener(activity.new ShareActionListener());

            WechatMoments.ShareParams params = new WechatMoments.ShareParams();
            params.title = this.shareModel.getTitle();
            params.text = this.shareModel.getDesc();

			params.imageData = loadedImage;

			params.url = this.shareModel.getUrl();
            params.shareType = WechatMoments.SHARE_WEBPAGE;
            wechat.share(params);
        }
    }

    /**
     * A cancelled load triggers no share at all.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
