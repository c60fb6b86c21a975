/*
 * Loads the models of the popular brand tapped in the header grid. It reads the brand from the
 * given HotBrandAdapter by position and passes its id to CarBrandActivity.loadCarModels as a
 * string.
 */
package com.talrilix.activity.adjactivity;

import android.view.View;
import android.widget.AdapterView;

import com.talrilix.okhttp.model.CarBrandModel;
import com.talrilix.sortlistview.HotBrandAdapter;

/**
 * A popular brand in the header grid loads its models.
 */
class HotBrandClickListener implements AdapterView.OnItemClickListener {

    final CarBrandActivity activity;
    private final HotBrandAdapter adapter;

    HotBrandClickListener(CarBrandActivity activity, HotBrandAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.loadCarModels(String.valueOf(((CarBrandModel) adapter.getItem(position)).getId()));
    }
}
