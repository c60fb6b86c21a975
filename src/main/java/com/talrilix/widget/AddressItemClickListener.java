package com.talrilix.widget;

import android.view.View;
import android.widget.AdapterView;

import com.talrilix.okhttp.model.AdjPoiInfoModel;

/**
 * A tapped row of GrabOrderTargetAddressView's result list is handed to the listener as the chosen
 * address.
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener
{
	final GrabOrderTargetAddressView	addressView;

	AddressItemClickListener(GrabOrderTargetAddressView addressView)
	{
		this.addressView = addressView;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		AdjPoiInfoModel poi = (AdjPoiInfoModel) adapterView.getItemAtPosition(position);
		if (poi != null && addressView.listener != null)
		{
			addressView.listener.onAddressSelected(poi);
		}
	}
}
