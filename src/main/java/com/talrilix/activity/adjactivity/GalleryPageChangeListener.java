/*
 * Keeps the gallery screen's visuals in step with paging: a selected page moves the dot
 * indicators, and each scroll step redraws the container.
 */
package com.talrilix.activity.adjactivity;

import android.support.v4.view.ViewPager;

class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {

    final ViewPagerGalleryActivity activity;
    GalleryPageChangeListener(ViewPagerGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The dot count is taken from the size of driverModels, and position marks the active dot.
        activity.updatePointIndicators(activity.driverModels.size(), position);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        if (activity.galleryContainer != null) {
            activity.galleryContainer.invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

}
