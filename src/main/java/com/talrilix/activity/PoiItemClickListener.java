/*
 * Handles a tap on a POI search result by recording it as the selected model and saving it as an
 * address of the activity's current type.
 */
package com.talrilix.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talrilix.okhttp.model.AdjPoiInfoModel;

class PoiItemClickListener implements AdapterView.OnItemClickListener {
	final UserAddrChooseActivity owner;
	
	PoiItemClickListener(UserAddrChooseActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter's item at the tapped position must be an AdjPoiInfoModel, or the cast
		// throws.
		owner.selectedModel = (AdjPoiInfoModel) parent.getItemAtPosition(position);
		owner.saveAddress(owner.addrType, owner.selectedModel);
	}
}
