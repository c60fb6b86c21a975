/*
 * Watches the city search box of AddressChooseActivity. After each edit, an empty box restores the
 * cached history list, and any other text starts a place search through searchPois. All the state
 * it changes (query, waitLayout, historyList, adapter) lives on the owning activity.
 */
package com.talrilix.activity.adjactivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talrilix.util.ObjectCache;

import java.util.ArrayList;

class AddressSearchWatcher implements TextWatcher {
    private final AddressChooseActivity owner;

    AddressSearchWatcher(AddressChooseActivity owner) {
        this.owner = owner;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The key is read from owner.cityEdit rather than from s, so searching always uses that
        // field's text.
        String searchKey = owner.cityEdit.getText().toString();
        if (searchKey.equals("")) {
            // A search still running is dropped, so its late reply can't replace the history.
            owner.query = null;
            owner.waitLayout.setVisibility(View.GONE);
            owner.historyList.clear();
            // History is reloaded from the cache on every clear, and a null result leaves the list
            // empty.
            ArrayList objList = (ArrayList) ObjectCache.getObject(owner, "address_choose_history");
            if (objList != null) {
                owner.historyList.addAll(objList);
            }

            owner.adapter.notifyDataSetChanged();
        } else {
            owner.searchPois(searchKey);
        }
    }

}
