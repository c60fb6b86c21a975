/*
 * Switches the picker from its placeholder view to the result list on every focus change. hasFocus
 * is ignored, so losing focus also shows the list.
 */
package com.talrilix.activity;

import android.view.View;

class ChooseDistinationFocusListener implements View.OnFocusChangeListener {
	final ChooseDistinationActivity activity;
	ChooseDistinationFocusListener(ChooseDistinationActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.matchHeightView.setVisibility(View.GONE);
		activity.listContainer.setVisibility(View.VISIBLE);
	}
}
