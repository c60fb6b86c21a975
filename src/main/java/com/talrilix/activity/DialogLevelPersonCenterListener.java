/*
 * Opens PersonCenterActivity from DialogLevelActivity, then closes the dialog screen.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogLevelPersonCenterListener implements View.OnClickListener {
    final DialogLevelActivity activity;

    DialogLevelPersonCenterListener(DialogLevelActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity, PersonCenterActivity.class);
        activity.startActivity(intent);
        // Finishing after the start removes this screen from the back stack, so Back from the
        // person center does not return here.
        activity.finish();
    }
}
