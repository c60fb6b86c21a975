/*
 * Handles a click on the address screen by reusing the activity's saved company address or, when
 * none is saved, opening the address chooser. The click is reported to event tracing before either
 * path runs.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddressCheckClickListener implements View.OnClickListener {
    final AddressCheckActivity activity;

    AddressCheckClickListener(AddressCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // With a saved company address, it is copied into an AdjPoiInfoModel and its fee
        // estimate is requested, as for a picked search result.
        if(this.activity.companyAddr != null) {
            AdjPoiInfoModel model = new AdjPoiInfoModel();
            model.setLatitude(this.activity.companyAddr.getLatitude());
            model.setLongitude(this.activity.companyAddr.getLongitude());
            model.setPoiName(this.activity.companyAddr.getTitle());
            model.setAddress(this.activity.companyAddr.getAddress());
            this.activity.requestFeeAbout(model);
        } else {
            // With no saved company address, the chooser opens with addrtype 2. It is started with
            // startActivity, so no result comes back to this listener.
            Intent chooseIntent = new Intent(this.activity, UserAddrChooseActivity.class);
            chooseIntent.putExtra("addrtype", 2);
            this.activity.startActivity(chooseIntent);
        }

    }
}
