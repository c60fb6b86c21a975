package com.talrilix.activity.adjactivity;

import android.view.View;

/**
 * A tap beside the model list closes the model panel.
 */
class CarModelLayoutClickListener implements View.OnClickListener {

    final CarBrandActivity activity;

    CarModelLayoutClickListener(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.carModelLayout.setVisibility(View.GONE);
    }
}
