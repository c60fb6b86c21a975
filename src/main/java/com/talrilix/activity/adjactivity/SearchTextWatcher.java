/*
 * Triggers a POI search after each edit, sending the trimmed text to searchPois.
 */
package com.talrilix.activity.adjactivity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final AddressChooseStartActivity activity;

    SearchTextWatcher(AddressChooseStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is read from searchEdit, not from the Editable argument; the two match only
        // when this watcher is attached to that field.
        String newText = activity.searchEdit.getText().toString().trim();
        activity.searchPois(newText);
    }
}
