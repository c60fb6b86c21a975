/*
 * Opens the tapped privilege's page in PushH5Activity, passing the item's url with the user's VIP
 * level appended; items whose enabled flag is 0 are ignored.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrilix.business.model.PriviligesModel;

class PrivilegeItemClickListener implements AdapterView.OnItemClickListener {
    final PersonCenterActivity activity;

    PrivilegeItemClickListener(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PriviligesModel priviligesModel = (PriviligesModel) adapterView.getItemAtPosition(position);
        if (priviligesModel.getIsEnabled().intValue() != 0) {
            Intent intent = new Intent(this.activity, PushH5Activity.class);
            // The level is joined with '&', so url "...?id=3" and vipLevel 2 give
            // "...?id=3&level=2".
            intent.putExtra("url", priviligesModel.getUrl() + "&level=" + this.activity.vipLevel);
            this.activity.startActivity(intent);
        }
    }
}
