/*
 * Returns the tapped start-address row to the calling screen under address_choose_poi with result
 * code 2001, then closes. Unlike AddressItemClickListener, it saves no history entry.
 */
package com.talrilix.activity.adjactivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrilix.okhttp.model.AdjPoiInfoModel;

class StartAddressItemClickListener implements AdapterView.OnItemClickListener {

    final AddressChooseStartActivity  activity;

    StartAddressItemClickListener(AddressChooseStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cast relies on the adapter holding AdjPoiInfoModel items.
        AdjPoiInfoModel poi = (AdjPoiInfoModel) adapterView.getItemAtPosition(position);
        Intent mIntent = new Intent();
        mIntent.putExtra("address_choose_poi", poi);
        activity.setResult(2001, mIntent);
        activity.finish();
    }

}
