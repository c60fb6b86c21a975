/*
 * Resizes the banner image on each layout pass so its height is a quarter of its measured width.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 按宽度把横幅高度设为宽度的四分之一
 */
class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MainPageActivity activity;

    BannerLayoutListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int width = activity.bannerImage.getWidth();
        // Integer division rounds down: a 1080 px wide banner gets 270 px, an 803 px one gets 200.
        int height = width / 4;

        ViewGroup.LayoutParams lp = activity.bannerImage.getLayoutParams();
        lp.width = width; // 设置图片宽度
        lp.height = height;

        activity.bannerImage.setLayoutParams(lp);
    }
}
