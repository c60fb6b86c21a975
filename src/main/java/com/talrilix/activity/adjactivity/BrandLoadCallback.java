/*
 * Fills CarBrandActivity's lists from the brand request. On success the flattened brands and the
 * hot brands are appended to the activity's lists and the list views are built. On failure the
 * loading view is hidden and the error text is shown.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.okhttp.base.ResponseError;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.response.CarBrandResponse;

/**
 * Shows the server's brands: the popular ones in the header grid, all of them by letter below.
 */
class BrandLoadCallback implements ResponseResultCallBack {

    final CarBrandActivity activity;

    BrandLoadCallback(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object object) {
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        CarBrandResponse response = (CarBrandResponse) object;
        if (response != null) {
            activity.brandList.addAll(activity.flattenBrands(response.getBrandList()));
            activity.hotBrandList.addAll(response.getHotBrandList());
        }
        // This runs even when the response is null, so the screen is still built from whatever the
        // lists already hold.
        activity.setupBrandList();
    }

    @Override
    public void failed(ResponseError error) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            activity.showMessage(error.getErrorMsg());
        }
    }
}
