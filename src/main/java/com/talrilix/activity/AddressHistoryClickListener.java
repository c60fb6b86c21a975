/*
 * Restores the search list to the saved history when clicked. The search box is emptied, and the
 * list behind the adapter is rebuilt from the cached history.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.util.ObjectCache;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

class AddressHistoryClickListener implements View.OnClickListener {

    final AddressCheckActivity activity;

    AddressHistoryClickListener(AddressCheckActivity addresscheckactivity) {
        super();
        this.activity = addresscheckactivity;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.searchEdit.setText("");
        // Clearing first stops the addAll below from doubling old entries. If nothing is cached
        // under that key, the list stays empty.
        activity.searchHistory.clear();
        ArrayList temp;
        temp = (ArrayList) ObjectCache.getObject(activity, "searched_history");
        if (temp != null) {
            activity.searchHistory.addAll(temp);
        }
        activity.adapter.notifyDataSetChanged();
    }

}
