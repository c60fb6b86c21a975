package com.talrilix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrilix.okhttp.model.AdjPoiInfoModel;

/**
 * A picked suggestion opens the fee screen and is then recorded in search history.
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
        Intent intent = new Intent(owner, FeeAboutActivity.class);
        intent.putExtra("suggestmodel", model);
        intent.putExtra("driverType", owner.driverType);
        intent.putExtra("cityCode", owner.cityCode);
        owner.startActivity(intent);
        // History is saved after the screen launch, so a save failure cannot block navigation.
        owner.saveSearchHistory(model);
    }

}
