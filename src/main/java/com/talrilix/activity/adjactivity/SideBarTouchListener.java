package com.talrilix.activity.adjactivity;

import com.talrilix.sortlistview.SideBar;

/**
 * A touched letter scrolls the brand list to its first brand (past the header row).
 */
class SideBarTouchListener implements SideBar.OnTouchingLetterChangedListener {

    final CarBrandActivity activity;

    SideBarTouchListener(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        if (activity.brandAdapter == null) {
            return;
        }
        int position = activity.brandAdapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            activity.brandListView.setSelection(position + activity.brandListView.getHeaderViewsCount());
        }
    }
}
