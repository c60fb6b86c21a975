/*
 * Handles a tap on an address row: it saves the tapped place to the activity's history, returns it
 * to the caller under address_choose_poi with result code 2001, and closes the screen.
 */
package com.talrilix.activity.adjactivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrilix.okhttp.model.AdjPoiInfoModel;

class AddressItemClickListener implements AdapterView.OnItemClickListener {

    final AddressChooseActivity  activity;

    AddressItemClickListener(AddressChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cast relies on every adapter item being an AdjPoiInfoModel.
        AdjPoiInfoModel poi = (AdjPoiInfoModel) adapterView.getItemAtPosition(position);
        activity.saveHistory(poi);
        Intent mIntent = new Intent();
        mIntent.putExtra("address_choose_poi", poi);
        activity.setResult(2001, mIntent);
        activity.finish();
    }

}
