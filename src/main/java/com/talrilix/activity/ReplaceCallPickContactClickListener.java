/*
 * Opens the system contact picker; the chosen contact comes back to the activity's
 * onActivityResult under request code 100.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReplaceCallPickContactClickListener implements View.OnClickListener {
    final ReplaceCallActivity activity;

    ReplaceCallPickContactClickListener(ReplaceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // ACTION_PICK on the contacts URI returns a content URI for the chosen contact, not a
        // phone number.
        Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
        this.activity.startActivityForResult(intent, 100);
    }
}
