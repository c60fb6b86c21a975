/*
 * Listener that records the click with NBSEventTrace and asks InputPhoneActivity to pick a contact
 * through pickContact.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InputPhoneSubmitListener implements View.OnClickListener {
    InputPhoneSubmitListener(InputPhoneActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.pickContact();
    }

    final InputPhoneActivity activity;

}
