package com.talrilix.activity.adjactivity;

import android.view.View;
import android.widget.AdapterView;

import com.talrilix.okhttp.model.CarBrandModel;

/**
 * A brand in the sorted list loads its models (the header row holds no brand).
 */
class BrandItemClickListener implements AdapterView.OnItemClickListener {

    final CarBrandActivity activity;

    BrandItemClickListener(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof CarBrandModel) {
            activity.loadCarModels(String.valueOf(((CarBrandModel) item).getId()));
        }
    }
}
