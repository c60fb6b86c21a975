package com.talrilix.widget;

import android.view.View;

/**
 * Focus on the search box of GrabOrderTargetAddressView hides the spacer and shows the result list.
 */
class AddressFocusChangeListener implements View.OnFocusChangeListener
{
	final GrabOrderTargetAddressView	addressView;

	AddressFocusChangeListener(GrabOrderTargetAddressView addressView)
	{
		this.addressView = addressView;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		addressView.matchHeightView.setVisibility(View.GONE);
		addressView.listContent.setVisibility(View.VISIBLE);
	}
}
