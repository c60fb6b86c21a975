/*
 * Sends the tapped model name back to the caller as the car_model extra with result code 201, then
 * closes CarBrandActivity.
 */
package com.talrilix.activity.adjactivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The chosen model goes back to the profile (result 201, "car_model").
 */
class CarModelClickListener implements AdapterView.OnItemClickListener {

    final CarBrandActivity activity;

    CarModelClickListener(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // The cast expects every list item to be a String; an item of any other type throws
        // ClassCastException.
        data.putExtra("car_model", (String) parent.getItemAtPosition(position));
        activity.setResult(201, data);
        activity.finish();
    }
}
