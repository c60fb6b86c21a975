package com.talrilix.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talrilix.okhttp.model.AdjPoiInfoModel;

/**
 * A picked suggestion requests the fee estimate for the trip and is then recorded in search
 * history; the estimate opens the fee screen.
 */
class AddressSuggestItemClick implements AdapterView.OnItemClickListener {

    final AddressCheckActivity owner;

    AddressSuggestItemClick(AddressCheckActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The model goes into an Intent extra, so it must be serializable or parcelable.
        AdjPoiInfoModel model = (AdjPoiInfoModel) parent.getItemAtPosition(position);
        owner.requestFeeAbout(model);
        // History is saved after the request, so a save failure cannot block navigation.
        owner.saveSearchHistory(model);
    }

}
