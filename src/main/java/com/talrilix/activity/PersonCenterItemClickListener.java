/*
 * Item-click listener for the person-center screen. Its handler is empty, so taps on the list it
 * is attached to have no effect.
 */
package com.talrilix.activity;

import android.view.View;
import android.widget.AdapterView;

class PersonCenterItemClickListener implements AdapterView.OnItemClickListener {
    final PersonCenterActivity activity;

    PersonCenterItemClickListener(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
