/*
 * Starts a POI search each time the text in searchEdit changes to a non-empty value, first
 * swapping the placeholder view for the result list. Clearing the text starts no search and leaves
 * the earlier results in place.
 */
package com.talrilix.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ChooseDistinationSearchWatcher implements TextWatcher {
	final ChooseDistinationActivity activity;
	ChooseDistinationSearchWatcher(ChooseDistinationActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void afterTextChanged(Editable arg0) {
		// The text is read from searchEdit rather than from the Editable passed in.
		String searchText = activity.searchEdit.getText().toString();
		if (!searchText.equals("")) {
			activity.matchHeightView.setVisibility(View.GONE);
			activity.listContainer.setVisibility(View.VISIBLE);
			activity.searchPoi(searchText);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
