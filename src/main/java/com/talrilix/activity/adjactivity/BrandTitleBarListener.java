/*
 * Title-bar actions of CarBrandActivity: back finishes the activity without setting a result, and
 * the right button does nothing.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.widget.TitleBarView;

/**
 * Back leaves the brand list without a choice.
 */
class BrandTitleBarListener implements TitleBarView.TitleBarListener {

    final CarBrandActivity activity;

    BrandTitleBarListener(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
    }
}
