/*
 * Watches the address search box of UserAddrChooseActivity and, after every edit, starts a POI
 * search with the box's current text unless that text is empty.
 */
package com.talrilix.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AddrSearchTextWatcher implements TextWatcher {
	final UserAddrChooseActivity owner;
	
	AddrSearchTextWatcher(UserAddrChooseActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		String searchText = owner.searchEdit.getText().toString();
		
		// An empty box, such as after the last character is deleted, starts no search.
		if (!searchText.equals("")) {
			owner.searchPoi(searchText);
		}
	}
}
