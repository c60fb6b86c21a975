/*
 * Click handler that places a phone call to the customer-service number kept in string resources.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CallServiceClickListener implements View.OnClickListener {
    final DrvPinlunActivity activity;

    CallServiceClickListener(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // ACTION_CALL dials straight away instead of opening the dialer, which requires the
        // CALL_PHONE permission; the number is appended after the "tel:" scheme.
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + activity.getResources().getString(R.string.customer_service_number)));
        activity.startActivity(callIntent);
    }
}
