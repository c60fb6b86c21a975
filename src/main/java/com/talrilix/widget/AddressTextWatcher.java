/*
 * Watches the address search field and, once its trimmed text is non-empty, hides the match-height
 * view, shows the result list and passes the keywords to the address view's listener.
 */
package com.talrilix.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class AddressTextWatcher implements TextWatcher
{
	final GrabOrderTargetAddressView	addressView;

	AddressTextWatcher(GrabOrderTargetAddressView addressView)
	{
		this.addressView = addressView;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Reads the field itself rather than s; text that trims to empty changes no visibility and
		// sends no callback.
		String keywords = addressView.searchEdit.getText().toString().trim();
		if (keywords != null && !keywords.equals(""))
		{
			addressView.matchHeightView.setVisibility(View.GONE);
			addressView.listContent.setVisibility(View.VISIBLE);
			addressView.listener.onSearchTextChanged(keywords);
		}
	}
}
