/*
 * Opens H5Activity on the current driver's level-remark URL when clicked. driverInfo must already
 * be set, since its getter is called without a null check.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DriverLevelRemarkClickListener
        implements android.view.View.OnClickListener {
    final DrvInfoActivity activity;

    DriverLevelRemarkClickListener(DrvInfoActivity drvinfoactivity) {
        activity = drvinfoactivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(activity, H5Activity.class);
        intent.putExtra("url", activity.driverInfo.getDriverLevelRemark());
        activity.startActivity(intent);
    }
}
