/*
 * Handles a click on the home-address entry. With a saved home address it goes straight to the fee
 * request; otherwise it sends the user to pick an address.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddressSelectClickListener implements View.OnClickListener {
    final AddressCheckActivity activity;

    AddressSelectClickListener(AddressCheckActivity addresscheckactivity) {
        super();
        this.activity = addresscheckactivity;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A saved home address is copied into an AdjPoiInfoModel and its fee estimate is
        // requested, as for a picked search result.
        if (activity.homeAddr != null) {
            AdjPoiInfoModel model = new AdjPoiInfoModel();
            model.setLatitude(activity.homeAddr.getLatitude());
            model.setLongitude(activity.homeAddr.getLongitude());
            model.setPoiName(activity.homeAddr.getTitle());
            model.setAddress(activity.homeAddr.getAddress());
            activity.requestFeeAbout(model);
        } else {
            // With no home address yet, the address chooser is opened with addrtype 1 instead of a
            // fee request.
            Intent intent = new Intent(activity, UserAddrChooseActivity.class);
            intent.putExtra("addrtype", 1);
            activity.startActivity(intent);
        }
    }

}
