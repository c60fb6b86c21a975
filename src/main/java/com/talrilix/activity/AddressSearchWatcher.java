/*
 * Switches the address screen between two states as the search box changes. With an empty box it
 * clears poiQuery, hides the wait layout and reloads the saved search history into the list.
 * Otherwise it hides the user address row and starts a place search for the typed keyword. Only
 * afterTextChanged does any work.
 */
package com.talrilix.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.util.ObjectCache;

import java.util.ArrayList;

class AddressSearchWatcher implements TextWatcher {

    final AddressCheckActivity owner;

    AddressSearchWatcher(AddressCheckActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The keyword comes from the owner's search box, not from the Editable passed in.
        String keyword = owner.searchEdit.getText().toString();
        if (keyword.equals("")) {
            // A search still running is dropped, so its late reply can't replace the history.
            owner.poiQuery = null;
            owner.waitLayout.setVisibility(View.GONE);
            // With an empty keyword, the user address row shows again for a logged-in user.
            if (!owner.isNotLoggedIn()) {
                owner.userAddLayout.setVisibility(View.VISIBLE);
            }
            // History is cleared before reloading, so a null cache leaves an empty list rather
            // than stale entries.
            owner.searchHistory.clear();
            ArrayList<AdjPoiInfoModel> histories = (ArrayList<AdjPoiInfoModel>) ObjectCache
                    .getObject(owner, "searched_history");
            if (histories != null) {
                owner.searchHistory.addAll(histories);
            }
            owner.adapter.notifyDataSetChanged();
        } else {
            owner.userAddLayout.setVisibility(View.GONE);
            owner.searchPoi(keyword);
        }
    }

}
