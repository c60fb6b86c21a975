/*
 * Receives the model request for one brand. On success the array of model names fills the model
 * list and the model panel is made visible. A failure only shows the error message.
 */
package com.talrilix.activity.adjactivity;

import android.view.View;
import android.widget.ArrayAdapter;

import com.talrilix.okhttp.base.ResponseError;
import com.talrilix.okhttp.base.ResponseResultCallBack;

/**
 * Opens the model panel on the chosen brand's models.
 */
class CarModelLoadCallback implements ResponseResultCallBack {

    final CarBrandActivity activity;

    CarModelLoadCallback(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object object) {
        // A null result leaves the panel hidden and shows no message. The cast below expects a
        // String[], the type that CarBrandService.fetchCarModels asks for.
        if (activity.isFinishing() || object == null) {
            return;
        }
        activity.carModelListView.setAdapter(new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_1, (String[]) object));
        activity.carModelLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void failed(ResponseError error) {
        if (!activity.isFinishing()) {
            activity.showMessage(error.getErrorMsg());
        }
    }
}
